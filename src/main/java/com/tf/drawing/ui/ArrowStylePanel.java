/*
 * Offers eleven arrow presets as a single column of buttons. The normal and disabled icons for
 * these buttons are cut from two image strips. enableForSelection switches the whole panel on as
 * soon as one selected shape supports arrows. loadStyleFromSelection marks a preset only when
 * every selected shape has a visible line and all of them share the same six begin and end arrow
 * values. All three methods override StyleSelector methods.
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
 * A panel displays arrow styles.
 */
class ArrowStylePanel extends StyleSelector {
    
    public ArrowStylePanel(DrawingContext context, Component invoker,
            ActionListener listener) {
        super(context, invoker, listener);
    }

    protected void initButtons() {
        setLayout(new ColumnLayout());
        
        String baseName = ShapeResources.getPopupImagePath("ARROWSTYLE");
        // The strip is cut into 11 rows by 1 column at narrow-combo size. The disabled strip,
        // named through toDisabledName, is cut the same way, so both arrays line up with the loop
        // count of 11.
        Icon[] icons = com.tf.common.swing.IconLoader.loadIconGrid(baseName, StyleSelector.class, 11,
               1, DrawingUiConstants.NARROW_COMBO_SIZE.width, DrawingUiConstants.NARROW_COMBO_SIZE.height);
        Icon[] disabledIcons = com.tf.common.swing.IconLoader.loadIconGrid(toDisabledName(baseName), StyleSelector.class,
            11, 1, DrawingUiConstants.NARROW_COMBO_SIZE.width, DrawingUiConstants.NARROW_COMBO_SIZE.height);
        
        // Index i is used three ways: as the ARROWSTYLE key suffix, as the cell in the normal
        // strip, and as the cell in the disabled strip.
        for(int i=0; i<11; i++) {
            addButton(createButton(ShapeUtils.joinKeyValue("ARROWSTYLE", i),
                icons[i], disabledIcons[i], DrawingUiConstants.NARROW_COMBO_SIZE));
        }
    }
    
    protected void enableForSelection(ShapeCollection selection) {
        // A missing or empty selection disables the panel before any shape is inspected.
        if( selection == null || selection.size() < 1 ) {
            setEnabled(false);
            return;
        }
        
        // One supporting shape is enough: the loop returns at the first match. It falls through to
        // disabling only when no entry qualifies, which includes a selection made only of nulls.
        for( int i=0; i<selection.size(); i++ ) {
            ShapeProperties shape = selection.get(i);
            if( shape != null && ShapeChecks.supportsArrows(shape) ) {
                setEnabled(true);
                return;
            }
        }
        setEnabled(false);
    }
    
    protected void loadStyleFromSelection(ShapeCollection selection) {
        if (selection != null && selection.size() > 0) {
            // The first shape supplies the reference arrow values. If its line is missing or
            // hidden, the method does nothing at all.
            LineFormat mainFormat = selection.get(0).getLineFormat();
            if (mainFormat != null && mainFormat.isVisible()) {
                
                int headType = mainFormat.getBeginArrowStyle();
                int headWidth = mainFormat.getBeginArrowWidth();
                int headLength = mainFormat.getBeginArrowLength();
                int tailType = mainFormat.getEndArrowStyle();
                int tailWidth = mainFormat.getEndArrowWidth();
                int tailLength = mainFormat.getEndArrowLength();
                
                boolean same = true;
                // Any later shape with a missing or hidden line, or with any of the six arrow
                // values differing, clears same. Once cleared, same stays false for the rest of
                // the loop.
                for (int i=1; i<selection.size(); i++) {
                    LineFormat format = selection.get(i).getLineFormat();
                    if (format == null || !format.isVisible()) {
                        same = false;
                    } else if (format.getBeginArrowStyle() != headType
                            || format.getBeginArrowWidth() != headWidth
                            || format.getBeginArrowLength() != headLength
                            || format.getEndArrowStyle() != tailType
                            || format.getEndArrowWidth() != tailWidth
                            || format.getEndArrowLength() != tailLength
                            ) {
                        same = false;
                    }
                }
                
                // Only the two arrow styles decide the preset; width and length are used only in
                // the sameness test. For a mixed selection, setSelectedIndex is not called.
                if (same == true)
                    setSelectedIndex(ShapeUtils.toArrowPreset(headType, tailType));
            }
        }
    }
}
