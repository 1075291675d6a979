/*
 * Starts picture insertion on the current drawing through ActionCommands.insertPicture, with null
 * and two true flags.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

public class InsertPictureAction extends DrawingAction {

    public void actionPerformed(ActionEvent e) {
        ActionCommands.insertPicture(getDrawing(), null, true, true);
    }
}
