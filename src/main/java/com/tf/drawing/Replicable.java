package com.tf.drawing;

public interface Replicable {

    public Object clone();
}
