// Stand-in for com.tf.xcom.control.TFXColorChooser of the maker's shared library: the TFColorChooser that tool bars
// bind to a colour Action (icon, tooltip, fired on each pick) and that can be set to any colour.
package com.tf.xcom.control;

import com.tf.common.control.TFColorChooser;

import java.awt.Color;

import javax.swing.Action;

public class TFXColorChooser extends TFColorChooser {
    public TFXColorChooser(int cells, int noneItems, int customItems, boolean popupOnTop) {
        super(cells, noneItems, customItems, popupOnTop);
    }

    public void setColorAction(Action action) {
        colorAction = action;
        setToolTipText((String) action.getValue(Action.SHORT_DESCRIPTION));
        revalidate();
    }

    /** Selects the item of that colour, or else makes it the custom colour and selects that. */
    public void setSelectedColor(Color color) {
        Item item = findItem(color);
        if (item == null && color != null) {
            setRed(color.getRed());
            setGreen(color.getGreen());
            setBlue(color.getBlue());
            setCustomColorSelected(true);
        } else {
            selectItem(item);
        }
    }
}
