package com.tf.drawing.ui.dlg;

/** Marker type for the package-private constructors of the text pane listeners. */
class TextPaneAccessTag {
}
