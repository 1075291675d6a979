/*
 * Gives integer handle indices 0 to 16 as shared constants, with two aliases and an upper bound.
 */
package com.tf.drawing;

/**
 * This interface is defined for the resize and repositioning of shapes using mouse dragging.
 */

public interface HandleConstants
{
	public static final int HANDLE_ZERO = 0;
	/**
	 * Same value as HANDLE_ZERO, so comparisons cannot tell the two names apart.
	 */
	public static final int HANDLE_ZERO_ALIAS = HANDLE_ZERO;

	public static final int HANDLE_ONE = 1;

	public static final int HANDLE_TWO = 2;

	public static final int HANDLE_THREE = 3;

	public static final int HANDLE_FOUR = 4;

	public static final int HANDLE_FIVE = 5;

	public static final int HANDLE_SIX = 6;

	public static final int HANDLE_SEVEN = 7;

	public static final int HANDLE_EIGHT = 8;

	public static final int HANDLE_NINE = 9;

	public static final int HANDLE_TEN = 10;

	public static final int HANDLE_ELEVEN = 11;

	public static final int HANDLE_TWELVE = 12;

	public static final int HANDLE_THIRTEEN = 13;

	public static final int HANDLE_FOURTEEN = 14;

	public static final int HANDLE_FIFTEEN = 15;

	public static final int HANDLE_SIXTEEN = 16;
	
	/**
	 * Highest index, 16, so counting from HANDLE_ZERO through HANDLE_LAST inclusive gives 17
	 * handles.
	 */
	public static final int HANDLE_LAST = HANDLE_SIXTEEN;

	/**
	 * Equals HANDLE_EIGHT, adding a name but not a new index.
	 */
	public static final int HANDLE_EIGHT_ALIAS = HANDLE_EIGHT;
}
