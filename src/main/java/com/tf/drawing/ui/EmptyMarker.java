/*
 * Declares a package-private class with no fields, constructors or methods.
 */
package com.tf.drawing.ui;

class EmptyMarker {
}
