/*
 * Offers eight dash presets as a single column of buttons built from normal and disabled image
 * strips. enableForSelection turns the panel on when any selected shape supports a line.
 * loadStyleFromSelection marks the preset for the dash and cap style only when all selected shapes
 * have a visible line with equal values.
 */
package com.tf.drawing.ui;

import com.tf.common.control.ColumnLayout;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.action.ShapeResources;
import com.tf.drawing.util.ShapeChecks;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Icon;

/**
 * A panel displays dash styles.
 */
class DashStylePanel extends StyleSelector {
    
    public DashStylePanel(DrawingContext context, Component invoker,
            ActionListener listener) {
        super(context, invoker, listener);
    }

    protected void initButtons() {
        setLayout(new ColumnLayout());
        
        String baseName = ShapeResources.getPopupImagePath("DASHSTYLE");
        // The strip is cut into 8 rows by 1 column at medium-combo size. The disabled strip is cut
        // the same way, so both arrays match the loop count of 8.
        Icon[] icons = com.tf.common.swing.IconLoader.loadIconGrid(baseName, StyleSelector.class, 8,
               1, DrawingUiConstants.MEDIUM_COMBO_SIZE.width, DrawingUiConstants.MEDIUM_COMBO_SIZE.height);
        Icon[] disabledIcons = com.tf.common.swing.IconLoader.loadIconGrid(toDisabledName(baseName), StyleSelector.class,
            8, 1, DrawingUiConstants.MEDIUM_COMBO_SIZE.width, DrawingUiConstants.MEDIUM_COMBO_SIZE.height);
        
        // Button i gets the key DASHSTYLE i and cell i of each strip.
        for(int i=0; i<8; i++) {
            addButton(createButton(ShapeUtils.joinKeyValue("DASHSTYLE", i),
                icons[i], disabledIcons[i], DrawingUiConstants.MEDIUM_COMBO_SIZE));
        }
    }

    protected void enableForSelection(ShapeCollection selection) {
        // A missing or empty selection disables the panel straight away.
        if( selection == null || selection.size() < 1 ) {
            setEnabled(false);
            return;
        }
        
        // The first shape that supports a line enables the panel and ends the scan. If no shape
        // qualifies, including when all entries are null, the panel is disabled.
        for( int i=0; i<selection.size(); i++ ) {
            ShapeProperties shape = selection.get(i);
            if( shape != null && ShapeChecks.supportsLine(shape) ) {
                setEnabled(true);
                return;
            }
        }
        setEnabled(false);
    }
    
    protected void loadStyleFromSelection(ShapeCollection selection) {
        if (selection != null && selection.size() > 0) {
            // The first shape supplies the reference dash and cap style. A missing or hidden line
            // there leaves the selection untouched.
            LineFormat mainFormat = selection.get(0).getLineFormat();
            if (mainFormat != null && mainFormat.isVisible()) {
                
                int mainDashStyle = mainFormat.getDashStyle();
                int mainCapStyle = mainFormat.getCapStyle();
                
                boolean same = true;
                // Every later shape needs a visible line with both values equal; otherwise same is
                // cleared.
                for (int i=1; i<selection.size(); i++) {
                    LineFormat format = selection.get(i).getLineFormat();
                    if (format == null || !format.isVisible()) {
                        same = false;
                    } else if (format.getDashStyle() != mainDashStyle
                            || format.getCapStyle() != mainCapStyle) {
                        same = false;
                    }
                }
                
                // Dash and cap style together choose the preset. For example, two shapes with the
                // same dash style but different caps select nothing.
                if (same == true)
                    setSelectedIndex(ShapeUtils.toDashPreset(mainDashStyle, mainCapStyle));
            }
        }
    }
    
}
