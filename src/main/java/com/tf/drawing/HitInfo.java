package com.tf.drawing;

import java.awt.event.MouseEvent;

/**
 * 
 * This class encapsulates information about a hit during a mouse event.
 * 
 *
 */
public class HitInfo {

    /** Indicates that no part of the shape was hit. */
    public static final int NONE = -1;

    /** Values 0..7 are the resize handles (0 = top centre, clockwise), 8 the rotate handle, 9 the text frame,
     *  10..14 the adjust handles, 15 and 16 the start and end point of a line or connector. */
    public static final int HANDLE_1 = 1;
    public static final int HANDLE_2 = 2;
    public static final int HANDLE_3 = 3;
    public static final int HANDLE_4 = 4;
    public static final int HANDLE_5 = 5;
    public static final int HANDLE_6 = 6;
    public static final int HANDLE_7 = 7;
    public static final int HANDLE_8 = 8;
    public static final int HANDLE_9 = 9;
    public static final int HANDLE_10 = 10;
    public static final int HANDLE_11 = 11;
    public static final int HANDLE_12 = 12;
    public static final int HANDLE_13 = 13;
    public static final int HANDLE_14 = 14;
    public static final int HANDLE_15 = 15;
    public static final int HANDLE_16 = 16;
    
    /** Value indicating that the rotate handle of the shape was hit. */
    public static final int ROTATE_HANDLE = HANDLE_8;

    /** Value indicating that the interior area of the shape was hit. */
    public static final int INTERIOR = 17;

    /**
     * Value indicating that the text of the shape was hit.
     */
    public static final int TEXT = 18;
    
	private ShapeView hitView;
	/**
	 * Holds NONE, a handle number, INTERIOR or TEXT.
	 */
	private int /*HitAreaType*/ hitType;
    private MouseEvent event;

    /**
     * A fresh instance has hitType 0, not NONE, so isNone() returns false until a type is set.
     */
    public HitInfo() {
    }

    /**
     * Arguments are stored as given, without null checks.
     */
    public HitInfo( ShapeView hView, int hType, MouseEvent e) {
        hitView = hView;
        hitType = hType;
        event = e;
    }

    public int getHitType() {
        return hitType;
    }

    public void setHitType( int hitType) {
        this.hitType = hitType;
    }

    public ShapeView getHitView() {
        return hitView;
    }

    public void setHitView( ShapeView hitView) {
        this.hitView = hitView;
    }

    public MouseEvent getEvent() {
        return event;
    }

    public void setEvent( MouseEvent event) {
        this.event = event;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append( "HitInfo[ HitView: ").append( hitView).append(
           "\t HitAreaType: ").append( hitType).append(
           "\t MouseEvent: ").append( event).append( " ]");
        return sb.toString();
    }

    
    /**
     * @return true if the shape's interior was picked
     */
    public boolean isInterior() {
        return isInteriorType( hitType);
    }

	/**
	 * @return true if the shape's rotate handle was picked
	 */
    public boolean isRotateHandle() {
    	return isRotateType(hitType);
    }

	/**
	 * @return true if the text of the shape was picked
	 */    
    public boolean isText() {
    	return isTextType(hitType);
    }

	/**
	 * @return true if a handle of the shape was picked
	 */
    public boolean isHandle() {
    	return isHandleType(hitType);
    }

	/**
	 * @return true if no part of the shape (including its handles) was picked
	 */
    public boolean isNone() {
    	return isNoneType(hitType);
    }
    
	/**
	 * Shares the view and event references with this instance. The class does not implement
	 * Cloneable and does not call super.clone().
	 */
	public Object clone() {
		return new HitInfo( hitView, hitType, event);
	}
	

	/**
	 * @param hitAreaType
	 * @return true if the interior of the shape was picked
	 */
	public final static boolean isInteriorType(int hitAreaType) {
		return hitAreaType == INTERIOR;
	}

	/**
	 * @param hitAreaType
	 * @return true if a handle of the shape was picked
	 */
	public final static boolean isHandleType(int hitAreaType) {
		// The valid handle range is decided by HandleDirections, not by the constants here.
		return HandleDirections.isValidHandle(hitAreaType);
	}


	/**
	 * @param hitAreaType
	 * @return true if the rotate handle of the shape was picked
	 */
	public final static boolean isRotateType(int hitAreaType) {
		return hitAreaType == ROTATE_HANDLE;
	}


	/**
	 * @param hitAreaType
	 * @return true if the text of the shape was picked
	 */
	public final static boolean isTextType(int hitAreaType) {
		return hitAreaType == TEXT;
	}


	/**
	 * @param hitAreaType
	 * @return true if no part of the shape (including its handles) was picked
	 */
	public final static boolean isNoneType(int hitAreaType) {
		// Only NONE counts. A fresh instance's type of 0 does not.
		return hitAreaType == NONE;
	}
}
