package com.tf.drawing.handler;

import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;

import java.util.EventObject;

/**
 *	HandlerEditEvent is event class between Handler and Shape object.
 *
 */
public class HandlerEditEvent extends EventObject {
	// **********************************************************
	// * Constant Field Values
	// **********************************************************
    /** Action specifier. */
	public static final int ACTION_1 = 0x1;
    /** Action specifier. */
	public static final int ACTION_2 = 0x2;
    /** Action specifier. */
	public static final int ACTION_3 = 0x3;
    /** Action specifier. */
	public static final int ACTION_4 = 0x4;
    /** Action specifier. */
	public static final int ACTION_5 = 0x5;
    /** Action specifier. */
	public static final int ACTION_6 = 0x6;
    /** Action specifier. */
	public static final int ACTION_7 = 0x7;
    /** Action specifier. */
	public static final int ACTION_8 = 0x8;
    /** Action specifier. */
	public static final int ACTION_9 = 0x9;
    /** Action specifier. */
	public static final int ACTION_NONE = 0xffffffff;

	// **********************************************************
	// * Variable
	// **********************************************************
	/** Drawing context object. */
	private ShapeContainer drawing;
	/** Shapes involved in the action. */
	private ShapeCollection attributes;
	/** Action. */
	private int action;


	// **********************************************************
	// * Constructor of Class HandlerEditEvent
	// **********************************************************
	/** Constructs a <code>HandlerEditEvent</code> object given a drawing. */
	public HandlerEditEvent(final Object source, final ShapeContainer drawing, final int action) {
		// Passing null attributes gives an empty collection, not a null one.
		this(source, drawing, null, action);
	}

	/** Constructs a <code>HandlerEditEvent</code> object given a drawing and attributes. */
	public HandlerEditEvent(final Object source, final ShapeContainer drawing, final ShapeCollection attrs, final int action) {
		super(source);

		this.drawing = drawing;

		// A new collection is always built, so getAttributes never returns null.
		if (attrs != null) {
			this.attributes = new ShapeCollection(attrs);
		} else {
			this.attributes = new ShapeCollection();
		}

		this.action = action;
	}

	/** Constructs a <code>HandlerEditEvent</code> object given a shape. */
	public HandlerEditEvent(final Object source, final ShapeProperties shape, final int action) {
		super(source);

		// The drawing comes from the shape's formatting. A null shape gives a null drawing and an
		// empty attribute collection.
		drawing = shape != null ? shape.getFormatting() : null;
		attributes = new ShapeCollection();

		if (shape != null) {
			attributes.add(shape);
		}

		this.action = action;
	}


	// **********************************************************
	// * method of Class HandlerEditEvent
	// **********************************************************
	/** Returns <code>ShapeContainer</code> object. */
	public ShapeContainer getDrawing() {
		return drawing;
	}

	/** Returns of <code>ShapeCollection</code> attributes. */
	public ShapeCollection getAttributes() {
		// This returns the event's own collection, so changes made by listeners are seen by later
		// listeners.
		return attributes;
	}

	public int getAction() {
		return action;
	}
}
