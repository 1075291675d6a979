/*
 * Keeps the dialog's line controls in step with its LINE_FORMAT property: the line colour chooser,
 * the line style and dash combos, and the line weight spinner. A chooser change copies its colour
 * into the format and refreshes which line and arrow controls are enabled. A style or dash action
 * decodes a preset value into format fields. A spinner change sets the weight and reselects the
 * matching style preset. actionPerformed saves the chosen style on the dialog with
 * setLineStyleValue, and valueChanged reads it back. storeEnabled is cleared around each update
 * made in code so echoed events are not stored.
 */
package com.tf.drawing.ui.dlg;

import com.tf.common.control.event.ValueChangeEvent;
import com.tf.common.control.event.ValueChangeListener;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ImageRegistry;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ResourceSet;
import com.tf.drawing.util.ColorUtil;
import com.tf.drawing.ui.ShapeUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A listener for line style.
 */
class LineStyleListener implements ItemListener, ActionListener, ValueChangeListener {
    private final FormatColorLinePane dialog;
    
    private LineStyleListener(FormatColorLinePane dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (dialog.storeEnabled) {
            LineFormat lineFormat = (LineFormat)dialog.getProperty(ShapeProperties.LINE_FORMAT);
            if (lineFormat == null) {
                lineFormat = new LineFormat();
                lineFormat.setVisible(true);
            }
            
            ImageRegistry registry = null;
            ResourceSet rs = null;
            // The registry stays null when there is no format model or it has no resources, and
            // null is then handed to applyLineColor.
            ShapeContainer ctx = dialog.getDialog().getFormatModel();
            if (ctx != null) {
                rs = ctx.getResources();
            }
            if (rs != null) {
                registry = rs.getImageRegistry();
            }
            ColorUtil.applyLineColor(lineFormat, dialog.getLineColorChooser(), registry, dialog.getDialog().getEditor());
            dialog.putProperty(ShapeProperties.LINE_FORMAT, lineFormat);
        }
        
        // These enable refreshes run even when storing is off, so a chooser set in code still
        // updates which controls are usable.
        dialog.updateLineDetailEnabled();
        dialog.updateArrowSizeEnabled();
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        if (!dialog.storeEnabled) {
            return;
        }
        String key  = ShapeUtils.getKeyPart(e.getActionCommand());
        int value   = -1;
        try {
            // A value part that is not an integer drops the event before any format is read or
            // created.
            value = Integer.parseInt(ShapeUtils.getValuePart(e.getActionCommand()));
        } catch (NumberFormatException ex) {
            return;
        }
        
        LineFormat lineFormat = (LineFormat)dialog.getProperty(ShapeProperties.LINE_FORMAT);
        // Creating a visible format means a style or dash choice on a shape without a line turns
        // the line on.
        if (lineFormat == null) {
            lineFormat = new LineFormat();
            lineFormat.setVisible(true);
        }
        
        if (key.equals("LINESTYLE")) {
            // One LINESTYLE preset value yields both a style and a weight, so both format fields
            // change together.
            int style = ShapeUtils.toLineStyle(value);
            double sizeScale = ShapeUtils.toLineWeight(value);
            lineFormat.setLineStyle(style);
            lineFormat.setLineWeight(sizeScale);
            
            // store values
            dialog.setLineStyleValue( style );
            // Storing is turned off so the spinner's valueChanged does not set the weight again or
            // reselect the combo in response to this update.
            dialog.storeEnabled = false;
            dialog.getLineWeightSpin().setValue(sizeScale);
            dialog.storeEnabled = true;
            
        } else if (key.equals("DASHSTYLE")) {
            // One DASHSTYLE value encodes both dash type and cap style, and ShapeUtils splits
            // them.
            int dashStyle   = ShapeUtils.toDashType(value);
            int capStyle    = ShapeUtils.toCapStyle(value);
            
            lineFormat.setDashStyle(dashStyle);
            lineFormat.setCapStyle(capStyle);
        }
        
        dialog.putProperty(ShapeProperties.LINE_FORMAT, lineFormat);
    }
    @Override
    public void valueChanged(ValueChangeEvent e) {
        if (e.getSource().equals(dialog.getLineWeightSpin()) && dialog.storeEnabled) {
            double value = dialog.getLineWeightSpin().getValue();
            // Negative weights are ignored entirely: nothing is stored and the style combo keeps
            // its selection.
            if (value >= 0) {
                LineFormat lineFormat = (LineFormat)dialog.getProperty(ShapeProperties.LINE_FORMAT);
                if (lineFormat == null) {
                    lineFormat = new LineFormat();
                    lineFormat.setVisible(true);
                }
                lineFormat.setLineWeight(value);
                dialog.putProperty(ShapeProperties.LINE_FORMAT, lineFormat);
                
                dialog.storeEnabled = false;
                // The preset is looked up from the style last saved by actionPerformed together
                // with the new weight, so typing a weight moves the combo to the matching
                // style-and-weight entry.
                dialog.getLineStyleCombo().setSelectedIndex(ShapeUtils.findPresetIndex(dialog.getLineStyleValue(), value));
                dialog.getLineStyleCombo().updateDisplayIconAt(ShapeUtils.toPresetByLength(dialog.getLineStyleValue(), value));
                dialog.storeEnabled = true;
            }
        }
    }

    LineStyleListener(FormatColorLinePane dialog, ConstructorAccessTag tag) {
        this(dialog);
    }
}
