package com.tf.drawing.ui;

/**
 * Marker type for the package-level constructor of ArrowIcon.
 */
class ArrowIconMarker {
}
