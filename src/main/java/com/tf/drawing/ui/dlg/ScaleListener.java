/*
 * Handles the size pane's percentage scale spinners and its lock-ratio check box. When storing is
 * enabled and the selection is uniform in a dimension, a scale edit sets that dimension from the
 * first selected shape's bounds. Otherwise it marks the dimension as scaled and makes sure the
 * size is stored. With lock ratio on, the value is copied to the other scale spinner and the same
 * computation is repeated for that dimension.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.ShapeProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScaleListener implements com.tf.common.control.event.ValueChangeListener, ActionListener {
	
	private final FormatSizePane panel;

	private ScaleListener(FormatSizePane panel) {
		this.panel = panel;
	    }
	
	public void valueChanged(com.tf.common.control.event.ValueChangeEvent se) {
	
		if (se.getSource().equals(FormatSizePane.getScaleHeightSpin(panel))) {
	    	if (panel.storeEnabled) {
				if (FormatSizePane.isHeightUniform(panel)) 
					{
					double scale = FormatSizePane.getScaleHeightSpin(panel).getValue();
			    	ShapeProperties shape = panel.getDialog().getSelectedObjects().get(0);
					// Example: a bounds height of 200 at 150 percent gives 200 * 150 / 100 = 300.
					// The int cast truncates, so a height of 201 at 50 percent gives 100.
					int value = (int) (panel.getView().getShapeBounds(shape).height*scale/(100));
					FormatSizePane.invokeSetDimension(panel, 1, value);
					// Storing is switched off around the height update, so change events it
					// triggers, such as those handled by SizeRotationListener, are not stored
					// again.
					panel.storeEnabled = false; 
					FormatSizePane.invokeUpdateHeight(panel);
					panel.storeEnabled = true;
					} 
				else {
					FormatSizePane.setHeightScaled(panel, true); 
					FormatSizePane.invokeEnsureSizeStored(panel);
					}
		    	}
		    
				// This block sits outside the storeEnabled test, so it also runs when the scale
				// spinner's event is fired with storing off.
				if (FormatSizePane.invokeIsLockRatio(panel)) 
					{
					// The caller's storeEnabled value is saved and restored at the end of the
					// block. Meanwhile it is forced true while the width spinner takes the height
					// value.
					boolean store = panel.storeEnabled; 
					panel.storeEnabled = true; 
					FormatSizePane.getScaleWidthSpin(panel).setValue(FormatSizePane.getScaleHeightSpin(panel).getValue()); 
					if(FormatSizePane.isWidthUniform(panel)) {
				    	double scale = FormatSizePane.getScaleWidthSpin(panel).getValue();
				    	
				    	ShapeProperties shape = panel.getDialog().getSelectedObjects().get(0);
						int value = (int) (panel.getView().getShapeBounds(shape).width*scale/(100));
						FormatSizePane.invokeSetDimension(panel, 0, value);
						panel.storeEnabled = false; 
						FormatSizePane.invokeUpdateWidth(panel);
						panel.storeEnabled = true; 
						}
					panel.storeEnabled = store; 
					}
			    }
		
		else if (se.getSource().equals(FormatSizePane.getScaleWidthSpin(panel))) {
			
	    	if (panel.storeEnabled) {
	    		
				if (FormatSizePane.isWidthUniform(panel)) 
					{
					double scale = FormatSizePane.getScaleWidthSpin(panel).getValue();
			    	ShapeProperties shape = panel.getDialog().getSelectedObjects().get(0);
					int value = (int) (panel.getView().getShapeBounds(shape).width*scale/(100));
					FormatSizePane.invokeSetDimension(panel, 0, value);
					panel.storeEnabled = false; 
					FormatSizePane.invokeUpdateWidth(panel);
					panel.storeEnabled = true; 
					}
				else {
					FormatSizePane.setWidthScaled(panel, true); 
					FormatSizePane.invokeEnsureSizeStored(panel);
					}
				}
		    
				if (FormatSizePane.invokeIsLockRatio(panel)) 
					{
					boolean store = panel.storeEnabled; 
					// Here storing is forced false while the height spinner takes the width value;
					// the saved value is still restored at the end of the block.
					panel.storeEnabled = false; 
					FormatSizePane.getScaleHeightSpin(panel).setValue(FormatSizePane.getScaleWidthSpin(panel).getValue()); 
					if (FormatSizePane.isHeightUniform(panel)) {
				    	double scale = FormatSizePane.getScaleHeightSpin(panel).getValue();
				    	
				    	ShapeProperties shape = panel.getDialog().getSelectedObjects().get(0);
						int value = (int) (panel.getView().getShapeBounds(shape).height*scale/(100));
						FormatSizePane.invokeSetDimension(panel, 1, value);
						panel.storeEnabled = false; 
						FormatSizePane.invokeUpdateHeight(panel);
						panel.storeEnabled = true; 
						}
					panel.storeEnabled = store; 
					}
			    }
	    }
    
	public void actionPerformed(final ActionEvent ae) {
		if (ae.getSource()
			.equals(FormatSizePane.getLockRatioCheck(panel))) {
				if (panel.storeEnabled) {
					// state 2: neither checked nor unchecked
	            	if (FormatSizePane.getLockRatioCheck(panel).getState() == 2) {
	            		// In the mixed state the property is removed, so the pane keeps no
	            		// lockAspectRatio value.
	            		panel.removeProperty(ShapeProperties.lockAspectRatio);
	            		}
	            	else {
	            		panel.putProperty(ShapeProperties.lockAspectRatio,
					new Boolean(FormatSizePane.getLockRatioCheck(panel).isSelected()));
	            		}
	            	}
	    	}
    	}

	ScaleListener(FormatSizePane panel, SizePaneAccessTag tag) {
		this(panel);
	    }
    }
