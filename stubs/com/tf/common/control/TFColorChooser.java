// Stand-in for com.tf.common.control.TFColorChooser of the maker's shared library: a button that shows a colour and
// opens a SelectionPopupMenu of items: "No Color" (index 0, colour null) if asked for, a grid of palette swatches,
// and "More Colors..." (a custom colour, picked with JColorChooser) if asked for. Picking an item selects it, fires
// an ItemEvent (item = the picked Item) to the item listeners, then the colour action with this chooser as source.
package com.tf.common.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.util.Objects;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class TFColorChooser extends JButton {
    protected final SelectionPopupMenu popup = new SelectionPopupMenu();
    protected Action colorAction;
    private final Item customItem;
    private final Color defaultColor = Color.black;
    private Color lastColor = defaultColor, previewColor = defaultColor;
    private int transparency;
    private boolean popupOnTop;

    /** An entry of the popup; its colour is null for "No Color". */
    public static class Item extends JToggleButton {
        Color color;

        Item(Color color, String text) {
            super(text);
            this.color = color;
            setFocusable(false);
            if (text == null) {
                setMargin(new Insets(1, 1, 1, 1));
                setIcon(new Swatch(this, 12, 12));
            }
        }
    }

    /** Paints the colour of an item, or the chooser's shown colour (as a bar under its action icon, if any). */
    private static class Swatch implements Icon {
        private final Object owner;
        private final int w, h;

        Swatch(Object owner, int w, int h) {
            this.owner = owner;
            this.w = w;
            this.h = h;
        }

        private Icon base() {
            return owner instanceof TFColorChooser ? ((TFColorChooser) owner).actionIcon() : null;
        }

        public int getIconWidth() {
            Icon base = base();
            return base == null ? w : base.getIconWidth();
        }

        public int getIconHeight() {
            Icon base = base();
            return base == null ? h : base.getIconHeight() + 4;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color col = owner instanceof Item ? ((Item) owner).color : ((TFColorChooser) owner).shownColor();
            Icon base = base();
            int w = getIconWidth(), h = getIconHeight(), bar = h;
            if (base != null) {
                base.paintIcon(c, g, x, y);
                bar = 4;
            }
            if (col != null) {
                g.setColor(col);
                g.fillRect(x, y + h - bar, w, bar);
            }
            g.setColor(Color.gray);
            g.drawRect(x, y + h - bar, w - 1, bar - 1);
        }
    }

    /**
     * @param cells       number of palette swatches
     * @param noneItems   more than 0: first item is "No Color"
     * @param customItems more than 0: last item is "More Colors..."
     * @param popupOnTop  true: the popup opens above the button
     */
    public TFColorChooser(int cells, int noneItems, int customItems, boolean popupOnTop) {
        this.popupOnTop = popupOnTop;
        JPanel content = new JPanel(new BorderLayout(0, 2));
        JPanel grid = new JPanel(new GridLayout(0, 8, 1, 1));
        if (noneItems > 0) {
            content.add(addItem(new Item(null, "No Color")), BorderLayout.NORTH);
        }
        for (int i = 0; i < cells; i++) {
            grid.add(addItem(new Item(paletteColor(i), null)));
        }
        content.add(grid, BorderLayout.CENTER);
        customItem = customItems > 0 ? addItem(new Item(Color.white, "More Colors...")) : null;
        if (customItem != null) {
            content.add(customItem, BorderLayout.SOUTH);
        }
        popup.add(content);
        setIcon(new Swatch(this, 36, 16));
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                popup.show(TFColorChooser.this, 0, TFColorChooser.this.popupOnTop ? -popup.getPreferredSize().height : getHeight());
            }
        });
    }

    /** Row 0: greys from black to white; further rows: 8 hues, paler row by row. */
    private static Color paletteColor(int i) {
        if (i < 8) {
            return new Color(255 * i / 7, 255 * i / 7, 255 * i / 7);
        }
        int row = (i - 8) / 8;
        return Color.getHSBColor(((i - 8) % 8) / 8f, Math.max(0.15f, 1f - 0.2f * row), Math.min(1f, 0.6f + 0.15f * row));
    }

    private Item addItem(final Item item) {
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pick(item);
            }
        });
        popup.items.add(item);
        return item;
    }

    private void pick(Item item) {
        popup.setVisible(false);
        if (item == customItem) {
            Color c = JColorChooser.showDialog(this, item.getText(), item.color);
            if (c == null) {
                popup.setSelectedIndex(popup.getSelectedIndex());
                return;
            }
            item.color = c;
        }
        selectItem(item);
        lastColor = item.color;
        updatePreview(item.color);
        fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
        if (colorAction != null) {
            colorAction.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
        }
    }

    Icon actionIcon() {
        return colorAction == null ? null : (Icon) colorAction.getValue(Action.SMALL_ICON);
    }

    /** With an action (tool bar) the button shows the preview colour, else (dialog) the selected colour. */
    Color shownColor() {
        return colorAction == null ? getColor() : previewColor;
    }

    public SelectionPopupMenu getPopupMenu() {
        return popup;
    }

    public void setPopupOnTop(boolean onTop) {
        popupOnTop = onTop;
    }

    public void updatePreview(Color color) {
        previewColor = color;
        repaint();
    }

    public Color getLastColor() {
        return lastColor;
    }

    public Color getDefaultColor() {
        return defaultColor;
    }

    /** The selected item, or null. */
    public Item getSelectedColor() {
        int i = popup.getSelectedIndex();
        return i >= 0 && i < popup.items.size() ? (Item) popup.items.get(i) : null;
    }

    /** The colour of the item; the default colour when there is no item. */
    public Color resolveColor(Item item) {
        return item == null ? defaultColor : item.color;
    }

    /** The colour of the selected item (null for "No Color" or no selection). */
    public Color getColor() {
        Item item = getSelectedColor();
        return item == null ? null : item.color;
    }

    /** The first item showing the colour (null matches "No Color"), or null. */
    public Item findItem(Color color) {
        for (int i = 0; i < popup.items.size(); i++) {
            Item item = (Item) popup.items.get(i);
            if (Objects.equals(item.color, color)) {
                return item;
            }
        }
        return null;
    }

    public void selectItem(Item item) {
        setSelectedIndex(popup.items.indexOf(item));
    }

    /** Index into the items; -1 for none. Other values are kept (callers use them as type codes) and select no item. */
    public void setSelectedIndex(int index) {
        popup.setSelectedIndex(index);
        repaint();
    }

    public int getSelectedIndex() {
        return popup.getSelectedIndex();
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public void setRed(int r) {
        Color c = customItem.color;
        customItem.color = new Color(r, c.getGreen(), c.getBlue());
        repaint();
    }

    public void setGreen(int g) {
        Color c = customItem.color;
        customItem.color = new Color(c.getRed(), g, c.getBlue());
        repaint();
    }

    public void setBlue(int b) {
        Color c = customItem.color;
        customItem.color = new Color(c.getRed(), c.getGreen(), b);
        repaint();
    }

    public void setCustomColorSelected(boolean selected) {
        if (selected) {
            selectItem(customItem);
        } else if (getSelectedColor() == customItem) {
            setSelectedIndex(-1);
        }
    }

    public void setCustomColorEnabled(boolean enabled) {
        customItem.setEnabled(enabled);
    }
}
