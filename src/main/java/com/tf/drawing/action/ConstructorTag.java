/*
 * Package-private class with no fields, methods or declared constructors.
 */
package com.tf.drawing.action;

class ConstructorTag {
}
