package com.tf.drawing.vml;

/**
 * VML 요소를 표시하는 marker 인터페이스.
 */
public interface VmlProperties {
}
