/*
 * Interface with a no-argument refresh and a method that takes a shape and a property Hashtable.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.ShapeProperties;

import java.util.Hashtable;

public interface PanelUpdater {

	public void refresh();
	
	public void applyProperties(ShapeProperties shape, Hashtable properties);
	}
