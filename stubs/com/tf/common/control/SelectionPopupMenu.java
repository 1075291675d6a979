// Stand-in for com.tf.common.control.SelectionPopupMenu of the maker's shared library: a popup of items of which
// at most one is selected (index -1: none).
package com.tf.common.control;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

public class SelectionPopupMenu extends BasePopupMenu {
    protected final List items = new ArrayList();
    private int selectedIndex = -1;

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < items.size(); i++) {
            ((AbstractButton) items.get(i)).setSelected(i == index);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
