/*
 * Offers six begin-arrow style buttons in a 2×3 grid, with icons cut from one image. Both
 * selection hooks are empty, so the panel neither follows nor reads the current selection.
 */
package com.tf.drawing.ui;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeCollection;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.Icon;

class BeginArrowStylePanel extends StyleSelector {
    
    public BeginArrowStylePanel(DrawingContext context, Component invoker, ActionListener listener) {
        super(context, invoker, listener);
    }
    
    /**
     * Initialize buttons.
     */
    protected void initButtons() {
        // Grid 2 x 3
        int rows = 2;
        int columns = 3;
        setLayout(new GridLayout(rows, columns));
        
        // Create buttons
        int count = rows*columns;
        // The image is cut into rows×columns cells at icon-button size, giving count icons.
        // icons[i] is paired with the key BEGINARROWSTYLE i. Each button is sized to an icon
        // button plus a small gap.
        Icon[] icons = com.tf.common.swing.IconLoader.loadIconGrid("/com/tf/drawing/images/drawing_dlgBeginArrowStyle_popup.png",
            StyleSelector.class, rows, columns, DrawingUiConstants.ICON_BUTTON_SIZE.width, DrawingUiConstants.ICON_BUTTON_SIZE.height);
        for (int i=0; i<count; i++) {
            addButton(createButton(ShapeUtils.joinKeyValue("BEGINARROWSTYLE", i),
                icons[i], ShapeUtils.addDimensions(DrawingUiConstants.ICON_BUTTON_SIZE, DrawingUiConstants.SMALL_GAP_SIZE), false));
        }
    }
    
    protected void enableForSelection(ShapeCollection selection) {
    }
    
    protected void loadStyleFromSelection(ShapeCollection selection) {
        
    }
    
}
