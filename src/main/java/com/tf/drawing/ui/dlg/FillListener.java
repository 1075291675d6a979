/*
 * Keeps the dialog's fill controls in step with its FILL_FORMAT property: the fill colour chooser,
 * the transparency slider and the transparency spinner. A chooser change copies its colour into
 * the fill format and then refreshes the fill type and transparency controls. The slider and
 * spinner mirror each other, and both store opacity as (100 - transparency) / 100. storeEnabled is
 * cleared while one control sets the other, so the echoed event updates the display without
 * storing a second time.
 */
package com.tf.drawing.ui.dlg;

import com.tf.common.control.event.ValueChangeEvent;
import com.tf.common.control.event.ValueChangeListener;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.FillFormat;
import com.tf.drawing.ImageRegistry;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ResourceSet;
import com.tf.drawing.util.ColorUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FillListener implements ItemListener, ChangeListener, ValueChangeListener {
    private final FormatColorLinePane dialog;
    
    private FillListener(FormatColorLinePane dialog) {
        this.dialog = dialog;
    }
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only the store is gated here; the fill type and transparency refresh below runs even
        // while storing is off.
        if (dialog.storeEnabled) {
            FillFormat fillFormat = (FillFormat)dialog.getProperty(ShapeProperties.FILL_FORMAT);
            if (fillFormat == null) {
                fillFormat = new FillFormat();
                fillFormat.setFilled(true);
            }
            // The registry stays null when the dialog has no format model or the model has no
            // resources, and that null is passed on to applyFillColor.
            ImageRegistry registry = null;
            ResourceSet rs = null;
            ShapeContainer ctx = dialog.getDialog().getFormatModel();
            if (ctx != null) {
                rs = ctx.getResources();
            }
            if (rs != null) {
                registry = rs.getImageRegistry();
            }
            ColorUtil.applyFillColor(fillFormat, dialog.getFillColorChooser(), registry, dialog.getDialog().getEditor());
            dialog.putProperty(ShapeProperties.FILL_FORMAT, fillFormat);
        }
        
        dialog.setFillType( dialog.getFillColorChooser().getSelectedIndex() );
        // For chooser index 102, applyFillChooser runs with storing off, and the flag is then
        // restored to its previous value rather than forced on.
        if (dialog.getFillType() == 102) {
            boolean store = dialog.storeEnabled;
            dialog.storeEnabled = false;
            ColorUtil.applyFillChooser(dialog.getFillColorChooser(), dialog.getDialog().getEditor());
            dialog.storeEnabled = store;
        }
        
        // The slider takes the chooser's transparency so the two agree after each chooser change,
        // whichever fill was picked.
        dialog.getFillTransparencySlider().setValue( dialog.getFillColorChooser().getTransparency() );
        dialog.updateFillTransparencyEnabled();
    }
    
    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource().equals(dialog.getFillTransparencySlider())) {
            int value = dialog.getFillTransparencySlider().getValue();
            // The chooser is updated before the storeEnabled check, so slider moves made in code
            // still keep the chooser's transparency current.
            dialog.getFillColorChooser().setTransparency(value);
            
            if (dialog.storeEnabled) {
                double dvalue = value;
                // Turning storing off makes the spinner's own valueChanged ignore this echo, so
                // the format is stored only once per slider move.
                dialog.storeEnabled = false;
                dialog.getFillTransparencySpin().setValue(dvalue);
                dialog.storeEnabled = true;
                
                FillFormat fillFormat = (FillFormat)dialog.getProperty(ShapeProperties.FILL_FORMAT);
                if (fillFormat == null) {
                    fillFormat = new FillFormat();
                    fillFormat.setFilled(true);
                }
                // Example: a transparency of 30 gives an opacity of (100 - 30) / 100 = 0.7, and 0
                // gives fully opaque 1.0.
                double newValue = (100d - dvalue) / 100d;
                fillFormat.setOpacity(newValue);
                dialog.putProperty(ShapeProperties.FILL_FORMAT, fillFormat);
            }
        }
    }
    @Override
    public void valueChanged(ValueChangeEvent e) {
        if (e.getSource().equals(dialog.getFillTransparencySpin()) && dialog.storeEnabled) {
            double value = dialog.getFillTransparencySpin().getValue();
            // The cast truncates for the slider. For example, 45.8 shows as 45, while opacity
            // below uses the full 45.8 and becomes 0.542.
            int ivalue = (int)value;
            dialog.storeEnabled = false;
            // With storing off, the slider's stateChanged still updates the chooser's transparency
            // but skips its own store.
            dialog.getFillTransparencySlider().setValue(ivalue);
            dialog.storeEnabled = true;
            
            FillFormat fillFormat = (FillFormat)dialog.getProperty(ShapeProperties.FILL_FORMAT);
            if (fillFormat == null) {
                fillFormat = new FillFormat();
                fillFormat.setFilled(true);
            }
            double newValue = (100d - value) / 100d;
            fillFormat.setOpacity(newValue);
            dialog.putProperty(ShapeProperties.FILL_FORMAT, fillFormat);
        }
    }

    FillListener(FormatColorLinePane dialog, ConstructorAccessTag tag) {
        this(dialog);
    }
}
