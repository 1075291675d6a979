package com.tf.drawing.ui;

import com.tf.common.control.IconMenu;
import com.tf.common.control.IconMenuButton;
import com.tf.drawing.ShapeDefaults;
import com.tf.drawing.action.ShapeResources;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * This class contains several static factory methods for creating shape menus.
 */

public class ShapeMenuFactory implements ShapeDefaults {

    /* Commands for lines */
    private static final int[][] lineCommands = {
        {20, ARROW_LINE, BIARROW_LINE},
        {203, 204, 205}
    };

    /* Commands for basic shapes */
    private static final int[][] basicShapeCommands = {
        {1, 7, 8, 4},
        {2, 9, 5, 6},
        {3, 10, 11, 56},
        {22, 16, 84, 65},
        {96, 23, 57, 95},
        {74, 73, 183, 184},
        {19, 185, 186, 21},
        {85, 86, 87, 88}
    };

    /* Commands for connectors */
    private static final int[][] connectorCommands = {
        {32, ARROW_STRAIGHT_CONNECTOR, BIARROW_STRAIGHT_CONNECTOR},
        {33, ARROW_BENT_CONNECTOR, BIARROW_BENT_CONNECTOR},
        {37, ARROW_CURVED_CONNECTOR, BIARROW_CURVED_CONNECTOR}
    };

    /* Commands for block arrows */
    private static final int[][] blockArrowCommands = {
        {13, 66, 68, 67},
        {69, 70, 76, 182},
        {91, 101, 89, 90},
        {102, 103, 104, 105},
        {93, 94, 15, 55},
        {78, 77, 79, 80},
        {81, 82, 83, 99}
    };

    /* Commands for flow chart */
    private static final int[][] flowchartCommands = {
        {109, 176, 110, 111},
        {112, 113, 114, 115},
        {116, 117, 118, 119},
        {177, 120, 121, 122},
        {123, 124, 125, 126},
        {127, 128, 130, 135},
        {131, 132, 133, 134}
    };

    /* Commands for stars and banners */
    private static final int[][] starsAndBannerCommands = {
        {71, 72, 187, 12},
        {58, 59, 92, 60},
        {54, 53, 108, 107},
        {97, 98, 64, 188}
    };

    /* Commands for callouts */
    private static final int[][] calloutCommands = {
        {61, 62, 63, 106},
        {180, 47, 48, 49},
        {179, 44, 45, 46},
        {178, 41, 42, 43},
        {181, 50, 51, 52}
    };

    
    /**
     * Builds a menu whose popup is a grid with one button per command. The column count is taken
     * from row 0, so every row must be as long as the first. An empty commands array fails at
     * commands[0].
     */
    private static final JMenu createMenu(String menuName, int[][] commands, ActionListener listener) {
        
        IconMenu menu = new IconMenu(ShapeResources.getLabel(menuName));

        // Slot 0 of the state icons becomes the normal icon and slot 2 the disabled icon.
        Icon[] icons = com.tf.common.swing.IconLoader.loadStateIcons(ShapeResources.getIconImagePath(menuName), ShapeMenuFactory.class, 18, 18);
        menu.setIcon(icons[0]);
        menu.setDisabledIcon(icons[2]);
        menu.setMnemonic(ShapeResources.getMnemonic(menuName));

        JPopupMenu popupMenu = menu.getPopupMenu();
        int rowCount = commands.length;
        int columnCount = commands[0].length;
        popupMenu.setLayout(new GridLayout(rowCount, columnCount));

        // The popup image is cut as 1 row by rowCount times columnCount icons of 18 by 18. It must
        // hold at least that many icons, in row-major command order.
        Icon[] subIcons = com.tf.common.swing.IconLoader.loadIconGrid(ShapeResources.getPopupImagePath(menuName), ShapeMenuFactory.class, 1, rowCount * columnCount, 18, 18);

        IconMenuButton bt = null;
        // Index i maps to row i / columnCount and column i % columnCount. For the 7 by 4 flowchart
        // table, i = 9 gives row 2, column 1, which is command 117.
        for(int i=0; i < rowCount * columnCount; i++) {
            bt = new IconMenuButton();
            bt.setIcon(subIcons[i]);
            bt.setPreferredSize(new Dimension(24, 24));
            // The listener receives the numeric command in its string form, for example "117".
            bt.setActionCommand(String.valueOf(commands[i/columnCount][i%columnCount]));
            bt.setToolTipText(ShapeResources.getShapeDescription(commands[i / columnCount][i % columnCount]));
            bt.addActionListener(listener);
            menu.add(bt);
        }

        return menu;
    }

    /**
     * Returns a menu containing line commands.
     * @return a menu containing Line commands
     */
    public static final JMenu createLinesMenu(ActionListener listener) {
        // The lines table is 2 by 3, so this menu gets six buttons and needs six icons in its
        // popup image.
        return createMenu("LINES", lineCommands, listener);
    }

    /**
     * Returns a menu containing Basic shapes commands.
     * @return a menu containing basic shapes commands
     */
    public static final JMenu createBasicShapesMenu(ActionListener listener) {
        // The basic shapes table is 8 by 4, so its popup image must hold 32 icons.
        return createMenu("BASICSHAPES", basicShapeCommands, listener);
    }

    /**
     * Returns a menu containing Connectors commands.
     * @return a menu containing Connectors commands
     */
    public static final JMenu createConnectorsMenu(ActionListener listener) {
        return createMenu("CONNECTORS", connectorCommands, listener);
    }

    /**
     * Returns a menu containing Block Arrows commands.
     * @return a menu containing Block Arrows commands
     */
    public static final JMenu createBlockArrowsMenu(ActionListener listener) {
        return createMenu("BLOCKARROWS", blockArrowCommands, listener);
    }

    /**
     * Returns a menu containing Flow Chart commands.
     * @return a menu containing Flow Chart commands
     */
    public static final JMenu createFlowchartMenu(ActionListener listener) {
        return createMenu("FLOWCHART", flowchartCommands, listener);
    }

    /**
     * Returns a menu containing Stars and Banners commands.
     * @return a menu containing Stars and Banners commands
     */
    public static final JMenu createStarsAndBannersMenu(ActionListener listener) {
        return createMenu("STARSANDBANNERS", starsAndBannerCommands, listener);
    }

    /**
     * Returns a menu containing Callouts commands.
     * @return a menu containing callouts commands
     */
    public static final JMenu createCalloutsMenu(ActionListener listener) {
        return createMenu("CALLOUTS", calloutCommands, listener);
    }
}
