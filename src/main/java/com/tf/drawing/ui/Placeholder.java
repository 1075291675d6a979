/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package com.tf.drawing.ui;

class Placeholder {
}
