package com.tf.drawing;

public interface Duplicable {

    public Object clone();
}
