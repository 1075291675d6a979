// Stand-in for com.tf.common.control.PopupHolder of the maker's shared library: marks a control that owns a popup
// (nothing calls members through this type).
package com.tf.common.control;

public interface PopupHolder {
}
