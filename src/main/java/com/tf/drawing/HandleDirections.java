package com.tf.drawing;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * This class is for containing the values of Handle directions method of Eight Handle of shapes.
 */

public class HandleDirections {
    /**
     * Valid indices are HANDLE_ZERO through HANDLE_SIXTEEN; only the first eight are the handles
     * around the bounding box.
     */
    public static final boolean isValidHandle(int handle) {
    	switch(handle) {
    		case HandleConstants.HANDLE_ZERO:
    		case HandleConstants.HANDLE_ONE:
    		case HandleConstants.HANDLE_TWO:
    		case HandleConstants.HANDLE_THREE:
    		case HandleConstants.HANDLE_FOUR:
    		case HandleConstants.HANDLE_FIVE:
    		case HandleConstants.HANDLE_SIX:
    		case HandleConstants.HANDLE_SEVEN:
    		case HandleConstants.HANDLE_EIGHT:
    		case HandleConstants.HANDLE_NINE:
    		case HandleConstants.HANDLE_TEN:
    		case HandleConstants.HANDLE_ELEVEN:
    		case HandleConstants.HANDLE_TWELVE:
    		case HandleConstants.HANDLE_THIRTEEN:
    		case HandleConstants.HANDLE_FOURTEEN:
    		case HandleConstants.HANDLE_FIFTEEN:
    		case HandleConstants.HANDLE_SIXTEEN:
    			return true;
    	}
    	return false;
    }
	
	
	public static final boolean isBasicHandle(int handle) {
    	switch(handle) {
    		case HandleConstants.HANDLE_ZERO:
    		case HandleConstants.HANDLE_ONE:
    		case HandleConstants.HANDLE_TWO:
    		case HandleConstants.HANDLE_THREE:
    		case HandleConstants.HANDLE_FOUR:
    		case HandleConstants.HANDLE_FIVE:
    		case HandleConstants.HANDLE_SIX:
    		case HandleConstants.HANDLE_SEVEN:
    			return true;
    	}
    	return false;
    }

    
	/**
	 * returns whether direction of HandleIndex is north or not.
	 *
	 * @param handleIndex
	 *            The index of the handle.
	 * @return returns whether direction of HandleIndex is north or not.
	 */
	public static final boolean isNorthHandle(int handleIndex) {
		// The eight basic handles run clockwise from top-centre: ZERO top, ONE top-right, TWO
		// right, THREE bottom-right, FOUR bottom, FIVE bottom-left, SIX left, SEVEN top-left.
		// Corners belong to two directions.
		switch (handleIndex) {
			case HandleConstants.HANDLE_ZERO:
			case HandleConstants.HANDLE_ONE:
			case HandleConstants.HANDLE_SEVEN:
				return true;
		}
		return false;
	}

	/**
	 * returns whether direction of HandleIndex is east or not.
	 *
	 * @param handleIndex
	 *            The index of the handle.
	 * @return returns whether direction of HandleIndex is east or not.
	 */
	public static final boolean isEastHandle(int handleIndex) {
		switch (handleIndex) {
			case HandleConstants.HANDLE_ONE:
			case HandleConstants.HANDLE_TWO:
			case HandleConstants.HANDLE_THREE:
				return true;
		}
		return false;
	}

	/**
	 * returns whether direction of HandleIndex is south or not.
	 *
	 * @param handleIndex
	 *            The index of the handle.
	 * @return returns whether direction of HandleIndex is south or not.
	 */
	public static final boolean isSouthHandle(int handleIndex) {
		switch (handleIndex) {
			case HandleConstants.HANDLE_THREE:
			case HandleConstants.HANDLE_FOUR:
			case HandleConstants.HANDLE_FIVE:
				return true;
		}
		return false;
	}

	/**
	 * returns whether direction of HandleIndex is west or not.
	 *
	 * @param handleIndex
	 *            The index of the handle.
	 * @return returns whether direction of HandleIndex is west or not.
	 */
	public static final boolean isWestHandle(int handleIndex) {
		switch (handleIndex) {
			case HandleConstants.HANDLE_FIVE:
			case HandleConstants.HANDLE_SIX:
			case HandleConstants.HANDLE_SEVEN:
				return true;
		}
		return false;
	}

	/**
	 * returns handle index of the opposite direction of handle.
	 *
	 * @param handleIndex
	 *            The index of the handle.
	 * @return returns handle index of the opposite direction of handleIndex.
	 */
	public static final int oppositeHandle(int handleIndex) {
		// Moves half way round the eight-position ring: 1 gives 5, 6 gives 2. Values of 8 or more
		// wrap modulo 8.
		return (handleIndex + 4) % 8;
	}

	/**
	 * returns the point of the Handle
	 *
	 * @param handleIndex
	 *            The index of the handle.
	 * @param r -
	 *            the rectangle represents the boundary of shape.
	 */
	public static final Point getHandlePoint(int handleIndex, Rectangle r) {
		// Starts at the centre, then each matching direction replaces one axis. For r = (10, 20,
		// 100, 50), a north-east handle gives (110, 20). An index with no direction stays at the
		// centre, (60, 45). Odd sizes round the centre down.
		int px = r.x + r.width / 2, py = r.y + r.height / 2;
		if (isNorthHandle(handleIndex))
			py = r.y;
		if (isEastHandle(handleIndex))
			px = r.x + r.width;
		if (isSouthHandle(handleIndex))
			py = r.y + r.height;
		if (isWestHandle(handleIndex))
			px = r.x;

		return new Point(px, py);
	}

	/**
	 * returns the point of the opposite Handle
	 *
	 * @param handleIndex
	 *            The index of the handle.
	 * @param r -
	 *            the rectangle represents the boundary of shape.
	 */
	public static final Point getOppositeHandlePoint(int handleIndex, Rectangle r) {
		return getHandlePoint(oppositeHandle(handleIndex), r);
	}

}
