package com.tf.drawing.ui.dlg;

// Package-private tag type; passed to the package-private listener constructors.
class ConstructorAccessTag {
}
