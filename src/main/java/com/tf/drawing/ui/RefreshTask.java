/*
 * Runnable that stores a DropDownButton reference but whose run method does nothing.
 */
package com.tf.drawing.ui;

class RefreshTask implements Runnable
{
    private final DropDownButton owner;

    RefreshTask(DropDownButton input)
    {
        owner = input;
    }

    public void run()
    {
    }

}
