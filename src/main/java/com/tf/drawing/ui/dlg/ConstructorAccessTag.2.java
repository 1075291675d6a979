package com.tf.drawing.ui.dlg;

/** Marker type for the package-private constructor of {@link CloseListener}. */
class ConstructorAccessTag {
}
