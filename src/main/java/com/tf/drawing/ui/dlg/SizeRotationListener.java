/*
 * Handles the size pane's height, width and rotation spinners while storing is enabled. A height
 * or width edit commits the value and clears that dimension's scaled flag. For a uniform selection
 * it then refreshes the scale spinner with storing off. With lock ratio on, it fires the scale
 * spinner's change event, and ScaleListener, seeing storing off, runs only its lock-ratio block. A
 * rotation edit is stored as whole degrees.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.ShapeProperties;

class SizeRotationListener implements com.tf.common.control.event.ValueChangeListener {
	
	private final FormatSizePane panel;

	private SizeRotationListener(FormatSizePane panel) {
		this.panel = panel;
	    }
	
	public void valueChanged(com.tf.common.control.event.ValueChangeEvent se) {
	
		
		if (se.getSource().equals(FormatSizePane.getHeightSpin(panel))) 
		{
			if (panel.storeEnabled) 
			{
				FormatSizePane.invokeCommitHeight(panel);
				FormatSizePane.setHeightScaled(panel, false); 
				if (FormatSizePane.isHeightUniform(panel)) 
					{
					// Storing stays off through the scale refresh and the fired event, so neither
					// one stores values back.
					panel.storeEnabled = false; 
					FormatSizePane.invokeUpdateScaleHeight(panel);
					if (FormatSizePane.invokeIsLockRatio(panel)) {
						FormatSizePane.getScaleHeightSpin(panel).fireValueChanged();
						}
					panel.storeEnabled = true; 
					}

			}
		}
		
		else if (se.getSource().equals(FormatSizePane.getWidthSpin(panel))) 
		{
			
			if (panel.storeEnabled) 
			{
				FormatSizePane.invokeCommitWidth(panel);
				FormatSizePane.setWidthScaled(panel, false); 
				if (FormatSizePane.isWidthUniform(panel)) {
					panel.storeEnabled = false; 
					FormatSizePane.invokeUpdateScaleWidth(panel);
					if (FormatSizePane.invokeIsLockRatio(panel)) {
						FormatSizePane.getScaleWidthSpin(panel).fireValueChanged();
					}
					panel.storeEnabled = true; 
				}
				
			}
		
		}
		
		else if (se.getSource().equals(FormatSizePane.getRotationSpin(panel))) 
		{
			if (panel.storeEnabled) {
				/////////////////////////////////////////////////////////////////
				//floor the value, then add 3600 so negative angles stay positive before %360
				//ex: -2 -> 3598 -> 358, 3.33 -> 3 -> 3603 -> 3
				int floor = (int)Math.floor(FormatSizePane.getRotationSpin(panel).getValue());
				int degrees = (floor+3600)%360;
				Double rotation = new Double(degrees);
				/////////////////////////////////////////////////////////////////

				panel.putProperty(ShapeProperties.rotation,rotation);
			}
		}
		
    }

	SizeRotationListener(FormatSizePane panel, SizePaneAccessTag tag) {
		this(panel);
	    }
}
