/*
 * Copies margin spinner edits into the text pane's margin Insets. The event source decides which
 * side (left, top, right or bottom) is written, after the pane's settings converter turns the
 * value into internal units. The text bounds are then rechecked. While panel.storeEnabled is
 * false, every event is ignored, so values the pane sets itself are not written back.
 */
package com.tf.drawing.ui.dlg;

class MarginListener implements com.tf.common.control.event.ValueChangeListener {
	
	private final FormatTextPane panel;
	
	private MarginListener(FormatTextPane panel) {
		this.panel = panel;
	    }

	public void valueChanged(com.tf.common.control.event.ValueChangeEvent se) {

	
        if (panel.storeEnabled) {
        	
			if (se.getSource().equals(FormatTextPane.getLeftSpin(panel))) {
				double value = FormatTextPane.getLeftSpin(panel).getValue();
				FormatTextPane.getMargins(panel).left = panel.getSettings().toInternalUnits(value);
			} 
			else if (se.getSource().equals(FormatTextPane.getTopSpin(panel))) {
				double value = FormatTextPane.getTopSpin(panel).getValue();
				FormatTextPane.getMargins(panel).top = panel.getSettings().toInternalUnits(value);
			}
			else if (se.getSource().equals(FormatTextPane.getRightSpin(panel))) {
				double value = FormatTextPane.getRightSpin(panel).getValue();
				FormatTextPane.getMargins(panel).right = panel.getSettings().toInternalUnits(value);
				}
			else if (se.getSource().equals(FormatTextPane.getBottomSpin(panel))) {
				double value = FormatTextPane.getBottomSpin(panel).getValue();
				FormatTextPane.getMargins(panel).bottom = panel.getSettings().toInternalUnits(value);
				}
				
			// Runs for any event while storing is enabled, even one that came from none of the
			// four spinners.
			FormatTextPane.invokeEnsureTextBounds(panel);
	        }
		}

	MarginListener(FormatTextPane panel, TextPaneAccessTag tag) {
		this(panel);
	    }
	}
