/*
 * Event whose source is the changed ShapeProperties and which carries a property key with its new
 * value, or, for a change of several properties at once, the key ShapeProperties.properties with a
 * HashMap as the value.
 */
package com.tf.drawing;

import java.util.EventObject;
import java.util.HashMap;

/**
 * Drawing 모델을 다루기 위한 Event 객체
 */
public class DrawingModelEvent extends EventObject {
	public static final int	EVENT_TYPE_0 = 0;
	public static final int	EVENT_TYPE_1 = 1;
	public static final int	EVENT_TYPE_2 = 2;
	public static final int	EVENT_TYPE_3 = 3;
	public static final int	EVENT_TYPE_4 = 4;
	public static final int	EVENT_TYPE_5 = 5;
	public static final int	EVENT_TYPE_6 = 6;
	public static final int	EVENT_TYPE_7 = 7;
	public static final int	EVENT_TYPE_8 = 8;
	public static final int	EVENT_TYPE_9 = 9;

	private PropertyKey key;
	private Object      value;
	
	public DrawingModelEvent(ShapeProperties shape, PropertyKey key, Object value) {
		super(shape);
		this.setKey(key);
		this.setValue(value);
	}
	/**
	 * Batch form: getMap returns this map.
	 */
	public DrawingModelEvent(ShapeProperties shape, HashMap map) {
		super(shape);
		this.setKey(ShapeProperties.properties);
		setValue(map);
	}
	public PropertyKey getKey() {
		return key;
	}
	public void setKey(PropertyKey key) {
		this.key = key;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	/**
	 * Casts the value, so it throws ClassCastException when the event was built with a single key
	 * and a value that is not a HashMap.
	 */
	public HashMap getMap() {
		return (HashMap) value;
	}
	public void setMap(HashMap value) {
		this.setValue(value);
	}
	public String toString() {
		return new StringBuffer("[DrawingModelEvent src = ").append(getSource()).append(" key = ").append(getKey()).append(" value=").append(getValue()).append("]").toString();
	}
}
