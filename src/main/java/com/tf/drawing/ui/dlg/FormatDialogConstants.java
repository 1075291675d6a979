/*
 * Shared constants for a drawing format dialog: zero-based index sets for tabs, arrow styles, line
 * dashes, line weights and connector kinds, plus sizes, spacings, icon coordinate tables, two
 * event names and three boxed status values. A class that implements the interface reads these by
 * simple name and also takes on DrawingAware.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.DrawingAware;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

public interface FormatDialogConstants extends DrawingAware {

	/**
	 * The index sets run from 0 upward without gaps, so each can directly index an array or list
	 * of matching length.
	 */
	public final static int SHAPE_TAB_0 = 0;
	public final static int SHAPE_TAB_1 = 1;
	public final static int SHAPE_TAB_2 = 2;
	public final static int SHAPE_TAB_3 = 3;
	public final static int SHAPE_TAB_4 = 4;
	public final static int SHAPE_TAB_5 = 5;
	public final static int SHAPE_TAB_6 = 6;

	public final static int ARROW_STYLE_0 = 0;
	public final static int ARROW_STYLE_1 = 1;
	public final static int ARROW_STYLE_2 = 2;
	public final static int ARROW_STYLE_3 = 3;
	public final static int ARROW_STYLE_4 = 4;
	public final static int ARROW_STYLE_5 = 5;

	public final static int LINE_DASH_0 = 0;
	public final static int LINE_DASH_1 = 1;
	public final static int LINE_DASH_2 = 2;
	public final static int LINE_DASH_3 = 3;
	public final static int LINE_DASH_4 = 4;
	public final static int LINE_DASH_5 = 5;
	public final static int LINE_DASH_6 = 6;
	public final static int LINE_DASH_7 = 7;
	public final static int LINE_DASH_8 = 8;

	public final static int LINE_WEIGHT_0 = 0;
	public final static int LINE_WEIGHT_1 = 1;
	public final static int LINE_WEIGHT_2 = 2;
	public final static int LINE_WEIGHT_3 = 3;
	public final static int LINE_WEIGHT_4 = 4;
	public final static int LINE_WEIGHT_5 = 5;
	public final static int LINE_WEIGHT_6 = 6;
	public final static int LINE_WEIGHT_7 = 7;

	public final static int CONNECTOR_KIND_0 = 0;
	public final static int CONNECTOR_KIND_1 = 1;
	public final static int CONNECTOR_KIND_2 = 2;

	// #DFDFDF
	public final static Color DEFAULT_FILL_COLOR = new Color(0xDF, 0xDF, 0xDF);
	/**
	 * A point is 20 twips, so 12 points come to 240 twips.
	 */
	public final static int TWIPS_PER_POINT = 20;

	public final static int GROUP_SPACING = 3;
	public final static int BUTTON_SPACING = 3;

	public final static int[] ARROW_SIZE_CHOICES = { 1, 1, 1, 3, 3, 3, 3
	};
	public final static Insets BUTTON_MARGIN = new Insets(8, 4, 8, 4);
	public final static Dimension COMBO_SIZE = new Dimension(98, 20);
	public final static Dimension PREVIEW_SIZE = new Dimension(31, 31);
	public final static int[] LAYOUT_GAPS = { 0, 7, 7, 8, 8, 4
	};

	public final static int COLUMN_X1 = 7;
	public final static int COLUMN_X2 = 14;
	public final static int COLUMN_X3 = 21;

	public final static int ROW_Y1 = 7;
	public final static int ROW_Y2 = 9;
	public final static int ROW_Y3 = 13;

	/**
	 * Nine column and row pairs in row-major order across a 3 by 3 grid, for example index 4 is
	 * (14, 9).
	 */
	public final static int[][] ICON_POSITIONS_A = { { COLUMN_X1, ROW_Y1 }, { COLUMN_X2, ROW_Y1 }, { COLUMN_X3, ROW_Y1 }, { COLUMN_X1, ROW_Y2 }, { COLUMN_X2, ROW_Y2 }, { COLUMN_X3, ROW_Y2 }, { COLUMN_X1, ROW_Y3 },
			{ COLUMN_X2, ROW_Y3 }, { COLUMN_X3, ROW_Y3 }
	};
	/**
	 * The first two rows shift each column and add 2 to y, so entry 0 is (9, 9) and entry 5 is
	 * (13, 11); the last row keeps y at 13.
	 */
	public final static int[][] ICON_POSITIONS_B = { { COLUMN_X1 + 2, ROW_Y1 + 2 }, { COLUMN_X2 - 3, ROW_Y1 + 2 }, { COLUMN_X3 - 8, ROW_Y1 + 2 },
			{ COLUMN_X1 + 2, ROW_Y2 + 2 }, { COLUMN_X2 - 3, ROW_Y2 + 2 }, { COLUMN_X3 - 8, ROW_Y2 + 2 }, { COLUMN_X1 + 2, ROW_Y3 },
			{ COLUMN_X2 - 3, ROW_Y3 }, { COLUMN_X3 - 8, ROW_Y3 }
	};

	public final static String SELECTION_CHANGED = "SELECION_CHANGED";
	public final static String STYLE_CHANGED = "STYLE_CHANGED";

	/**
	 * Each is made with new Integer, so it is a distinct object; compare with equals, not ==.
	 */
	public final static Integer NOT_APPLICABLE = new Integer(0);
	public final static Integer COMPATIBLE = new Integer(1);
	public final static Integer CONFLICT = new Integer(2);

	/**
	 * new String gives an object that is not == to the literal "BoundsSize", so look it up with
	 * equals.
	 */
	public final static String BOUNDS_SIZE_KEY = new String("BoundsSize");
	public final static String BOUNDS_POSITION_KEY = new String("BoundsPosition");
	/**
	 * 0x80000000 as an int is Integer.MIN_VALUE, -2147483648.
	 */
	public final static int MIN_INT_VALUE = 0x80000000;
	}
