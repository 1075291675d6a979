/*
 * Writes the text pane's anchor, wrap and fit-to-shape edits into its TEXT_PROPERTIES entry. Each
 * handler takes the pane's existing TextPropertySet, or a new one flagged defined when there is
 * none. It sets its one field and puts the set back, so earlier edits to the other fields are
 * kept. The anchor combo sends item events and the two check boxes send action events; all of them
 * are ignored while storeEnabled is false.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TextOptionListener implements ItemListener, ActionListener {
	
	private final FormatTextPane panel;

	private TextOptionListener(FormatTextPane panel) {
		this.panel = panel;
	    }
	
    public void itemStateChanged(final ItemEvent ie) {
		
		if(ie.getSource().equals(FormatTextPane.getAnchorCombo(panel)))
		{
        	if(panel.storeEnabled) {
        		
        		// A selection change also fires a DESELECTED event for the old item; acting only
        		// on SELECTED stores once per change.
        		if (ie.getStateChange() == ItemEvent.SELECTED) {
        			
            	// The combo index is stored unchanged as the anchor type, so the combo's item
            	// order must follow the anchor type values.
            	int index = FormatTextPane.getAnchorCombo(panel).getSelectedIndex();
            	
	    		TextPropertySet tpset = (TextPropertySet)panel.getProperty(ShapeProperties.TEXT_PROPERTIES);
	    		if (tpset == null) {
	    			tpset = new TextPropertySet();
	    			tpset.setDefined(true);
	    			}
	    		
	    		tpset.setAnchorType(index);
	    		panel.putProperty(ShapeProperties.TEXT_PROPERTIES, tpset);
				}
            }
        }
		}
		
    public void actionPerformed(ActionEvent ae) {
		
        if (ae.getSource().equals(FormatTextPane.getWrapCheck(panel))) {
        	if (panel.storeEnabled) {
        		int value;
        		if (FormatTextPane.getWrapCheck(panel).isSelected()) {
        			value = 0;
    				}
    			else {
        			value = 2;
    				}
        		
        		TextPropertySet tpset = (TextPropertySet)panel.getProperty(ShapeProperties.TEXT_PROPERTIES);
        		if (tpset == null) {
        			tpset = new TextPropertySet();
        			tpset.setDefined(true);
        			}
        		
        		tpset.setWrapMode(value);
        		panel.putProperty(ShapeProperties.TEXT_PROPERTIES, tpset);
	    		}
        	}
        else if (ae.getSource().equals(FormatTextPane.getResizeCheck(panel))) {
        	if (panel.storeEnabled) {
        		boolean value = FormatTextPane.getResizeCheck(panel).isSelected();
        		
        		TextPropertySet tpset = (TextPropertySet)panel.getProperty(ShapeProperties.TEXT_PROPERTIES);
        		if (tpset == null) {
        			tpset = new TextPropertySet();
        			tpset.setDefined(true);
        			}
        		
        		tpset.setFitTextToShape(value);
        		panel.putProperty(ShapeProperties.TEXT_PROPERTIES, tpset);
	    		}
        	}
    	}

	TextOptionListener(FormatTextPane panel, TextPaneAccessTag tag) {
		this(panel);
	    }
    }
