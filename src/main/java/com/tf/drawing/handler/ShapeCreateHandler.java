package com.tf.drawing.handler;

import com.tf.drawing.BoundsProperties;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.FillFormat;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.TextPropertySet;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeUtil;

import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;

/**
 * Class that handles Event Handling for Creating new Shapes.
 * All Shapecreators using this type of event handler inherit 
 * a "proportional", "endArrow" and a "startArrow" flag, which
 * defines some different behaviour on creation.
 */
public class ShapeCreateHandler extends DrawingMouseHandler {
    protected static final int HANDLE_SIZE = 100;
    protected static final int HANDLE_OFFSET = 100;
    protected static final int MAX_HANDLE = 200;

    protected int shapeType;
    protected boolean endArrow;
    protected boolean startArrow;
    protected boolean proportional;

    /**
     * Creates a new ShapeCreateHandler...
     *
     * @param container Drawingcontainer to find and create shapes in.
     */
    public ShapeCreateHandler(DrawingContext container) {
        super(container);
    }

    /**
     * Sets the shape type to be created and the end arrow, start arrow
     * and proportional flags derived from it.
     *
     * @param shapeType type of shape to be created.
     */
    public void configure(int shapeType) {
        // Only the base type is stored. Arrows and proportional are read from the full type passed
        // in.
        this.shapeType = ShapeChecks.getBaseType(shapeType);
        this.setEndArrow(ShapeChecks.hasEndArrow(shapeType));
        this.setStartArrow(ShapeChecks.hasStartArrow(shapeType));
        this.setProportional(ShapeChecks.isProportional(shapeType));
    }

    protected void registerComponent(JComponent component) {
        super.registerComponent(component);
        // Editing stops before creation starts. The crosshair set below needs a non-null
        // component, because setCursor has no null guard.
        ShapeUtil.stopEditing(this.getCanvas().getModel());
        component.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
    }

    protected void unregisterComponent(JComponent component) {
        super.unregisterComponent(component);
        // Restores the cursor changed in registerComponent.
        component.setCursor(Cursor.getDefaultCursor());
    }

    protected ShapeProperties createShape() {
        LineFormat lineFormat = new LineFormat();
        FillFormat fillFormat = new FillFormat();
        TextPropertySet textFormat = new TextPropertySet();

        // Formats start as defaults. Only those changed below are applied, so untouched ones do
        // not override the autoshape formatting.
        lineFormat.setUseDefaults(true);
        fillFormat.setUseDefaults(true);
        textFormat.setUseDefaults(true);

        switch (this.shapeType) {
            case 20:
                fillFormat.setFilled(false);
                break;
            case 75:
                lineFormat.setVisible(false);
                fillFormat.setFilled(false);
                break;
            default:
                break;
            }

        if (endArrow) {
            lineFormat.setEndArrowStyle(1);
        }
        if (startArrow) {
            lineFormat.setBeginArrowStyle(1);
        }

        // create the shape; autoshapes also get the default formatting

        ShapeContainer context = this.getCanvas().getCanvas();
        ShapeProperties shape = context.createShape(this.shapeType, true, true);
        // Autoshapes take the context formatting first, so the explicit line, fill and text
        // changes below win over it.
        if (ShapeChecks.isAutoShape(shape.getShapeType())) {
            shape.setFormatting(context);
        }

        if (!lineFormat.isDefault()) {
            shape.setLineFormat(lineFormat);
        }

        if (!fillFormat.isDefault()) {
            shape.setFillFormat(fillFormat);
        }

        if (!textFormat.isDefault()) {
            shape.setTextProperties(textFormat);
        }

        return shape;
    }

    /**
     * Sets the endArrow property of this ShapeCreateHandler
     *
     * @param endArrow define if the line shall end with an arrow.
     */
    public void setEndArrow(boolean endArrow) {
        this.endArrow = endArrow;
    }

    /**
     * Sets the startArrow property of this ShapeCreateHandler
     *
     * @param startArrow define if the line shall start with an arrow.
     */
    public void setStartArrow(boolean startArrow) {
        this.startArrow = startArrow;
    }

    /**
     * Sets the proportional property of this ShapeCreateHandler
     *
     * @param proportional define if shape shall proportionally be stretched.
     */
    public void setProportional(boolean proportional) {
        this.proportional = proportional;
    }

    protected Point toModelPoint(Point screenPoint) {
        return this.getCanvas().getModel().toLogicalPoint(screenPoint);
    }

    protected void drawShapeOutline(Graphics2D g, Shape shape) {
        Rectangle bounds = shape.getBounds();
        // The path is fitted into the screen rectangle of the shape's bounds, so the outline
        // follows the current view mapping.
        Rectangle screenRect = this.getCanvas().getModel().toScreenRect(bounds);

        BoundsProperties testBounds = new BoundsProperties(shape.getBounds2D());
        g.draw(testBounds.transformPath(shape, screenRect));
    }
}
