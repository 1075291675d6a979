/*
 * Shared base for handlers that draw a new shape as a GeneralPath. registerComponent attaches the
 * handler as a motion listener and resets the path, start point, preview and closed flag, and
 * subclasses fill the path from mouse events. install closes the path when closed is set, commits
 * it as the single selected new shape inside one undo edit, and detaches. buildShape rescales the
 * path into the VML view box, so the stored path no longer depends on where it was drawn, and
 * fills the shape only when the path is closed.
 */
package com.tf.drawing.handler;

import com.tf.common.awt.ImageLoader;
import com.tf.drawing.AutoShape;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.FillFormat;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeDefaults;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.undo.ShapeUndoRecorder;
import com.tf.drawing.util.ShapeFixupUtil;
import com.tf.drawing.vml.GeneralPathData;
import com.tf.drawing.vml.VmlPathBuilder;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;

public abstract class PathCreateHandler extends ShapeCreateHandler implements MouseMotionListener {
    
    public static final Cursor pencilCursor = 
        Toolkit.getDefaultToolkit().createCustomCursor(
            ImageLoader.loadImage("/com/tf/drawing/images/pencilCursor.gif", 
                PathCreateHandler.class),
             new Point(1, 1), 
             "PencilCursor");
    
    /**
     * Distance within which a point counts as near the start point; subclasses compare model
     * points against it.
     */
    protected static final int SNAP_DISTANCE = 200;
    
    protected GeneralPath path;
    protected Point startPoint;
    protected Shape preview;
    protected Component component;
    protected boolean closed;

    public PathCreateHandler(DrawingContext view) {
        super(view);
    }

    /**
     * A new GeneralPath each time, so the next drawing starts empty.
     */
    protected void registerComponent(JComponent component) {
        super.registerComponent(component);
        component.addMouseMotionListener(this);
        this.component = component;
        
        path = new GeneralPath();
        startPoint = null;
        preview = null;
        closed = false;
    }

    protected void unregisterComponent(JComponent component) {
        super.unregisterComponent(component);
        component.removeMouseMotionListener(this);
    }

    public void install() {
        // Closed before commit, so the stored outline and the filled flag set in buildShape agree.
        if (closed) {
            path.closePath();
        }
        
        if (path != null)
            commitShape();
        detach(getCanvas().getComponent());
        super.install();
    }

    /**
     * Undo recording spans the add and the selection change, so both are undone together.
     */
    protected void commitShape() {
        ShapeProperties shape = buildShape();
        ShapeFixupUtil.fixup((AutoShape) shape);

        // add the shape
        IShapeList shapeList = getCanvas().getCanvas().getShapeList();

        ShapeUndoRecorder undoManager = getCanvas().getUndoManager();

        undoManager.attachListeners();

        shapeList.add(shape);

        // Everything already selected is deselected, leaving the new shape as the only selection.
        shapeList.getSelectedShapes().setSelected(false);

        shape.setSelected(true);

        undoManager.endRecording();

        undoManager.commitEdit();
        
        queueShapeChange(shape, 4);
    }

    /**
     * The anchor is taken from the path bounds before the path is moved, so the shape keeps its
     * drawn position while the stored path becomes relative.
     */
    protected ShapeProperties buildShape() {
        ShapeProperties shape = getCanvas().getCanvas().createShape(0, true, true);
        shape.setAnchor(getCanvas().getModel().locate(shape, path.getBounds()));
        
        Rectangle viewbox = new Rectangle(0, 0, ShapeDefaults.VML_WIDTH, ShapeDefaults.VML_HEIGHT);
        
        Rectangle pathBbox = path.getBounds();
        
        // For example, bounds at (300, 400) sized 600 by 200 translate by (-300, -400), then scale
        // by VML_WIDTH/600 and VML_HEIGHT/200 to fill the view box.
        AffineTransform t = AffineTransform.getTranslateInstance(-pathBbox.getX(), -pathBbox.getY());
        path.transform(t);
        
        // Math.max(1, ...) stops a zero-width or zero-height path, such as a horizontal line, from
        // dividing by zero.
        t = AffineTransform.getScaleInstance(viewbox.getWidth() / Math.max(1, pathBbox.getWidth()), viewbox.getHeight() / Math.max(1, pathBbox.getHeight()));
        path.transform(t);
        
        final GeneralPathData data = new GeneralPathData(path);
        VmlPathBuilder builder = new VmlPathBuilder(data);
        ((AutoShape) shape).setPathBuilder(builder);
        
        FillFormat fill = new FillFormat();
        fill.setFilled(closed);
        
        shape.setFillFormat(fill);
        
        return shape;
    }

    /**
     * Requires startPoint to be set; the comparison is strict, so a point exactly SNAP_DISTANCE
     * away is not near.
     */
    protected boolean isNearStart(Point p) {
        if (startPoint.distance(p) < SNAP_DISTANCE) {
            return true;
        }
        else {
            return false;
        }
    }
    
    protected boolean hasStart() {
        return (startPoint != null);
    }
}
