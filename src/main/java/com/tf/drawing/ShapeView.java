package com.tf.drawing;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

/**
 * The view of one shape in a canvas view: paints the shape and its handles, hit-tests it and gives
 * its geometry in the coordinates of the canvas (flips and rotation applied).
 * ShapeGroupView is the view of a group, PathContext the view of an AutoShape.
 */
public interface ShapeView {

    /** paints the shape */
    public void paint(Graphics g);

    /** paints the handles of the shape if it is selected */
    public void paintHandles(Graphics g);

    /** @return the bounds of the shape in the canvas, without flips and rotation */
    public Rectangle getBounds();

    /** @return the area that the shape covers */
    public Area getArea();

    /**
     * This is the model shape this view paints; getPath may also be handed a copy of it.
     */
    public ShapeProperties getShape();

    public boolean hitTest(int x, int y);

    /** @return the part of the shape under the mouse (see HitInfo for the codes) */
    public HitInfo hitTestMouse(MouseEvent e);

    /** @return the path of the given shape (this view's shape or a copy of it) */
    public GeneralPath getPath(ShapeProperties shape);

    /** @return the path of this view's shape */
    public GeneralPath getModelPath();

    /** @return the text overlay of the shape, or null */
    public OverlayElement getOverlay();

    /**
     * getRenderContext, not necessarily this parent, is the view to ask for resolution and zoom.
     */
    public CanvasView getParent();

    public void setParent(CanvasView view);

    /** @return the view that gives the resolution and the zoom to paint at */
    public CanvasView getRenderContext();

    public void dispose();
}
