/*
 * Shows nine end-arrow size buttons in a 3×3 grid, with icons swapped by the index passed to
 * onItemChanged. initButtons creates the buttons without icons and allocates a six-slot cache.
 * loadIcons fills one slot per index from an image chosen by that index, and onItemChanged copies
 * the set onto the buttons by position. initButtons must run before onItemChanged. Both selection
 * hooks are empty.
 */
package com.tf.drawing.ui;

import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeCollection;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.Icon;

class EndArrowSizePanel extends StyleSelector {
    
    /**
     * Holds one icon set per index from 0 to 5. Each slot stays null until loadIcons fills it.
     */
    private Icon[][] iconCache;
    
    public EndArrowSizePanel(DrawingContext context, Component invoker,
            ActionListener listener) {
        super(context, invoker, listener);
    }
    
    private static final int GRID_ROWS = 3;
    private static final int GRID_COLUMNS = 3;

    /**
     * Initialize buttons
     */
    protected void initButtons() {
        setLayout(new GridLayout(GRID_ROWS, GRID_COLUMNS));

        // The inner arrays are cleared to null at once, so only the outer length of six is used.
        // It bounds the indices loadIcons accepts.
        iconCache = new Icon[6][GRID_ROWS*GRID_COLUMNS];
        for (int i=0; i<iconCache.length; i++) {
            iconCache[i] = null;
        }
        
        for (int i=0; i<GRID_ROWS*GRID_COLUMNS; i++) {
            // Buttons start iconless and are sized to a toggle button plus a small gap.
            addButton(createButton(ShapeUtils.joinKeyValue("ENDARROWSIZE", i),
                null, ShapeUtils.addDimensions(DrawingUiConstants.TOGGLE_BUTTON_SIZE, DrawingUiConstants.SMALL_GAP_SIZE), false)
            );
        }
    }
    
    /**
     * Copies icons[i] to buttons[i] for all nine buttons. Nothing changes if loadIcons returns
     * null.
     */
    public void onItemChanged(int index) {
        Icon[] icons = loadIcons(index);
        if (icons != null) {
            for (int i=0; i<GRID_ROWS*GRID_COLUMNS; i++) {
                buttons[i].setIcon(icons[i]);
            }
        }
    }
    
    /**
     * Loads the icons for the given index and caches them.
     */
    protected Icon[] loadIcons(int index) {
        // Any index outside 0 to 5 is treated as 0; for example, 9 shows the first set.
        if (index < 0 || index >= iconCache.length) {
            index = 0;
        }
        
        // A slot is loaded when it is null, and also when its first entry is null. A cached set
        // with an empty first cell is therefore loaded again on the next call.
        if (iconCache[index] == null || iconCache[index][0] == null) {
            String source;
            // Indices 0 and 1, and the default, all read the first image.
            switch (index) {
                case 2:
                    source = "/com/tf/drawing/images/drawing_dlgEndArrowSize_popup2.png";
                    break;
                case 3:
                    source = "/com/tf/drawing/images/drawing_dlgEndArrowSize_popup3.png";
                    break;
                case 4:
                    source = "/com/tf/drawing/images/drawing_dlgEndArrowSize_popup4.png";
                    break;
                case 5:
                    source = "/com/tf/drawing/images/drawing_dlgEndArrowSize_popup5.png";
                    break;
                case 0:
                case 1:
                default:
                    source = "/com/tf/drawing/images/drawing_dlgEndArrowSize_popup1.png";
                    break;
            }

            // Initialize list
            iconCache[index] = new Icon[GRID_ROWS*GRID_COLUMNS];
            if (source != null) {
                // The image is cut into a 3×3 grid at toggle button size, replacing the
                // placeholder array.
                iconCache[index] = com.tf.common.swing.IconLoader.loadIconGrid(source, StyleSelector.class,
                    GRID_ROWS, GRID_COLUMNS, DrawingUiConstants.TOGGLE_BUTTON_SIZE.width, DrawingUiConstants.TOGGLE_BUTTON_SIZE.height);
            }
        }
        
        return iconCache[index];
    }
    
    /**
     * This panel's enabled state does not follow the selection.
     */
    protected void enableForSelection(ShapeCollection selection) {
    }
    
    protected void loadStyleFromSelection(ShapeCollection selection) {
    }
}
