package com.tf.drawing.vml.parser;

/**
 * Keys of the attributes of a VML handle element (v:h).
 */
public interface AttributeKeys {
    String POSITION = "position";
    String CENTER = "center";
    String XY = "xy";
    String POLAR = "polar";
    String REF_X = "refx";
    String SWAP = "switch";
    String X_RANGE = "xrange";
    String Y_RANGE = "yrange";
    String PATH = "path";
}
