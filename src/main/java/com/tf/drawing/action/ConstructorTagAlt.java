package com.tf.drawing.action;

class ConstructorTagAlt {
}
