/*
 * Offers thirteen line presets in one column, split into two groups that are enabled separately.
 * Buttons 0 to 8 are enabled when any selected shape supports a line. Buttons 9 to 12 are enabled
 * when any selected shape's type supports arrows. loadStyleFromSelection marks the preset for the
 * line style and weight only when all selected shapes share a visible line with equal values. When
 * the invoker is a StyleComboBox, initButtons calls removeTrailingComponents with -13 after the
 * buttons are added.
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
 * A panel displays line styles.
 */
class LineStylePanel extends StyleSelector {
    
    public LineStylePanel(DrawingContext context, Component invoker,
            ActionListener listener) {
        super(context, invoker, listener);
    }

    protected void initButtons() {
        setLayout(new ColumnLayout());
        
        String baseName = ShapeResources.getPopupImagePath("LINESTYLE");
        // The strip is cut into 13 rows by 1 column at wide-combo size. The disabled strip is cut
        // the same way, matching the loop count of 13.
        Icon[] icons = com.tf.common.swing.IconLoader.loadIconGrid(baseName, StyleSelector.class, 13,
               1, DrawingUiConstants.WIDE_COMBO_SIZE.width, DrawingUiConstants.WIDE_COMBO_SIZE.height);
        Icon[] disabledIcons = com.tf.common.swing.IconLoader.loadIconGrid(toDisabledName(baseName), StyleSelector.class,
            13, 1, DrawingUiConstants.WIDE_COMBO_SIZE.width, DrawingUiConstants.WIDE_COMBO_SIZE.height);
        
        for(int i=0; i<13; i++) {
            addButton(createButton(ShapeUtils.joinKeyValue("LINESTYLE", i),
                icons[i], disabledIcons[i], DrawingUiConstants.WIDE_COMBO_SIZE));
        }
        
        Component invoker = getInvoker();
        // The trimming call runs only for StyleComboBox invokers; any other invoker keeps every
        // component as added.
        if( invoker != null && invoker instanceof StyleComboBox ) {
            removeTrailingComponents(-13);
        }
    }
    
    protected void enableForSelection(ShapeCollection selection) {
        // Determine state of base components
        if( selection == null || selection.size() < 1 ) {
            setEnabled(false);
            return;
        }
        
        boolean firstEnabled = false;
        boolean secondEnabled = false;
        
        // One shape can turn on either group or both. The scan stops as soon as both are on; for
        // example, if the first shape supports both, the rest are skipped.
        for( int i=0; i<selection.size(); i++ ) {
            ShapeProperties shape = selection.get(i);
            if( shape != null ) {
                if( ShapeChecks.supportsLine(shape) ) {
                    firstEnabled = true;
                }
                // This test looks only at the shape type, whereas the line test above takes the
                // whole shape.
                if( ShapeChecks.supportsArrowType(shape.getShapeType()) ) {
                    secondEnabled = true;
                }
                
                if( firstEnabled && secondEnabled ) {
                    break;
                }
            }
        }
        
        // Both groups are always set, so a group whose flag stayed false is switched off.
        setFirstGroupEnabled(firstEnabled);
        setSecondGroupEnabled(secondEnabled);
    }
    
    protected void loadStyleFromSelection(ShapeCollection selection) {
        if (selection != null && selection.size() > 0) {
            LineFormat mainFormat = selection.get(0).getLineFormat();
            // The first shape supplies the reference style and weight. A missing or hidden line
            // leaves the selection untouched.
            if (mainFormat != null && mainFormat.isVisible()) {
                
                int mainLineStyle = mainFormat.getLineStyle();
                double mainLineWidth = mainFormat.getLineWeight();
                
                boolean same = true;
                for (int i=1; i<selection.size(); i++) {
                    LineFormat format = selection.get(i).getLineFormat();
                    if (format == null || !format.isVisible()) {
                        same = false;
                    } else {
                        // Weights are compared with exact double equality. For example, 1.0 and
                        // 1.0000001 count as different, so nothing is selected.
                        if (format.getLineStyle() != mainLineStyle
                                || format.getLineWeight() != mainLineWidth) {
                            same = false;
                        }
                    }
                }
                
                // findPresetIndex turns the style and weight pair into a button index.
                if (same == true)
                    setSelectedIndex(ShapeUtils.findPresetIndex(mainLineStyle, mainLineWidth));
            }
        }
    }
    
    /**
     * Covers buttons 0 through 8. The bounds and null checks skip indices the button array does
     * not hold.
     */
    protected void setFirstGroupEnabled(boolean input) {
        if( buttons == null ) return;

        for( int i=0; i<=8; i++ ) {
            if( i >= 0 && i < buttons.length && buttons[i] != null ) {
                buttons[i].setEnabled(input);
            }
        }
    }
    
    /**
     * Covers buttons 9 through 12, the last four of the thirteen, with the same bounds and null
     * checks as the first group.
     */
    protected void setSecondGroupEnabled(boolean input) {
        if( buttons == null ) return;

        for( int i=9; i<=12; i++ ) {
            if( i >= 0 && i < buttons.length && buttons[i] != null ) {
                buttons[i].setEnabled(input);
            }
        }
    }
    
}
