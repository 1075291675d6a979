package com.tf.drawing;

/**
 * The colours most recently chosen in the drawing's colour menus: fill, line,
 * shadow and 3-D, as drawing colour values.
 */
public class RecentColors {
    /**
     * One slot per menu, indices 0 to 3; any other index throws ArrayIndexOutOfBoundsException. A
     * colour never set reads as 0.
     */
    private final int[] colors = new int[4];

    public int getRecentColor(int menu) {
        return colors[menu];
    }

    public void setRecentColor(int menu, int color) {
        colors[menu] = color;
    }
}
