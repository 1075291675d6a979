package com.tf.drawing;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;

import com.tf.drawing.util.TransformUtil;

/**
 * The view of an AutoShape. It builds the shape's paths from its PathBuilder for the shape's bounds in the
 * parent view (logical bounds, then mapped onto the bounds in the canvas, flips and rotation applied),
 * paints them through the ShapeRenderer of the shape type and hit-tests them.
 */
public class AutoShapeView implements PathContext, PropertyListener {

    /** the stroke that a click on the outline hits is at least this wide, in pixels */
    private static final float HIT_WIDTH = 5F;

    protected AutoShape shape;

    /** handles of the shape while it is selected */
    protected HandleCollection selectionView;

    private CanvasView parent;

    private ShapeRenderer renderer;

    /** the bounds the cached paths were built for; null when they must be built again */
    private Rectangle pathBounds;

    private GeneralPath fillPath;

    private GeneralPath outlinePath;

    private Shape hitShape;

    public AutoShapeView(AutoShape shape, CanvasView parent) {
        this.shape = shape;
        setParent(parent);
        // Chosen once from the shape type; a later type change does not swap the renderer.
        renderer = ShapeRenderer.createRenderer(shape.getShapeType());
        // The view stays registered until dispose() removes it.
        shape.addListener(this);
    }

    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        renderer.begin();
        // The fill is painted before the outline, so the outline lies on top.
        renderer.fillShape(g2d, this);
        renderer.drawShape(g2d, this);
        renderer.end();
    }

    public void paintHandles(Graphics g) {
        updateSelection();
        if (selectionView != null) {
            selectionView.paint(g);
        }
    }

    /** creates the handles when the shape is selected and shows or hides them */
    protected void updateSelection() {
        if (shape.isSelected()) {
            if (selectionView == null) {
                // Handles are made on the first selection and then kept, only turned on or off.
                selectionView = parent.getViewFactory().createHandles(this);
            }
            selectionView.setActive(true);
        } else if (selectionView != null) {
            selectionView.setActive(false);
        }
    }

    public void propertyChanged(DrawingModelEvent e) {
        pathBounds = null;
        if (ShapeProperties.selection.equals(e.getKey())) {
            updateSelection();
        } else if (selectionView != null) {
            // Handles are rebuilt on any other change so they follow the new geometry.
            selectionView.rebuild();
        }
    }

    public Rectangle getBounds() {
        return parent.getRectFor(shape, shape.getAnchor());
    }

    public Area getArea() {
        Area area = new Area(buildShape(true));
        if (getHitShape() != null) {
            // The hit shape adds the stroked outline, so the area includes the line's width.
            area.add(new Area(getHitShape()));
        }
        return area;
    }

    public ShapeProperties getShape() {
        return shape;
    }

    public boolean hitTest(int x, int y) {
        return renderer.hitTest(this, x, y);
    }

    public HitInfo hitTestMouse(MouseEvent e) {
        updateSelection();
        if (selectionView != null) {
            int type = selectionView.hitTestEvent(e);
            if (HitInfo.isHandleType(type)) {
                return new HitInfo(this, type, e);
            }
        }
        return new HitInfo(this, hitTest(e.getX(), e.getY()) ? HitInfo.INTERIOR : HitInfo.NONE, e);
    }

    /**
     * @param kind 0 the path, 1 the fill path, 2 the outline path, 3 the hit path of the builder
     * @return the path of the shape in the canvas, or null if the builder gives none
     */
    private GeneralPath build(ShapeProperties s, int kind) {
        Rectangle r = parent.getShapeBounds(s);
        PathBuilder builder = ((AutoShape) s).getPathBuilder();
        GeneralPath p = kind == 1 ? builder.getFillPath(s, r) : kind == 2 ? builder.getOutlinePath(s, r)
                : kind == 3 ? builder.getHitPath(s, r) : builder.getPath(s, r);
        if (p == null) {
            return null;
        }
        // Rotation and flips are applied about the centre of r, before the path is mapped from r
        // onto the anchor rectangle.
        p.transform(TransformUtil.getTransform(s, r.getCenterX(), r.getCenterY()));
        return new BoundsProperties(r).transformPath(p, parent.getRectFor(s, s.getAnchor()));
    }

    /** builds the cached paths if the bounds changed or the shape changed */
    private void update() {
        Rectangle bounds = getBounds();
        // Rebuilt only when the bounds differ or the cache was cleared; Rectangle.equals(null) is
        // false.
        if (bounds.equals(pathBounds)) {
            return;
        }
        pathBounds = bounds;
        fillPath = build(shape, 1);
        outlinePath = build(shape, 2);
        GeneralPath hitPath = build(shape, 3);
        if (hitPath == null) {
            // Without a hit path from the builder, the outline is what a click must hit.
            hitPath = outlinePath;
        }
        CanvasView rc = getRenderContext();
        BasicStroke stroke = HandlerStyles.createStroke(shape, rc.getResolution(), rc.getZoom());
        // Round caps and joins let clicks near line ends and corners hit; the width is never below
        // HIT_WIDTH.
        hitShape = hitPath == null ? null : new BasicStroke(Math.max(stroke.getLineWidth(), HIT_WIDTH),
                BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND).createStrokedShape(hitPath);
    }

    public GeneralPath getPath(ShapeProperties s) {
        GeneralPath p = build(s, 0);
        // Not cached: built anew on each call, with the outline path used when the builder has no
        // plain path.
        return p != null ? p : build(s, 2);
    }

    public GeneralPath getModelPath() {
        return getPath(shape);
    }

    public Shape buildShape(boolean fill) {
        GeneralPath p = fill ? getFillPath() : getOutlinePath();
        return p != null ? p : new GeneralPath();
    }

    public GeneralPath getFillPath() {
        update();
        // A clone, so callers may transform the path without touching the cache.
        return fillPath == null ? null : (GeneralPath) fillPath.clone();
    }

    public GeneralPath getOutlinePath() {
        update();
        return outlinePath == null ? null : (GeneralPath) outlinePath.clone();
    }

    public Shape getHitShape() {
        update();
        // May be null when the builder gives neither a hit path nor an outline path.
        return hitShape;
    }

    public void regenerate() {
        pathBounds = null;
        update();
    }

    public void fill(Graphics2D g) {
        GeneralPath p = getFillPath();
        if (p == null || !isFilled()) {
            return;
        }
        FillFormat fill = shape.getFillFormat();
        // Opacity 0..1 becomes alpha 0..255: 0.5 gives 128.
        g.setColor(fill.getForeColor().toColor(shape, (int) Math.round(fill.getOpacity() * 255)));
        g.fill(p);
    }

    public void stroke(Graphics2D g) {
        GeneralPath p = getOutlinePath();
        LineFormat line = shape.getLineFormat();
        if (p == null || !line.isVisible()) {
            return;
        }
        CanvasView rc = getRenderContext();
        BasicStroke stroke = HandlerStyles.createStroke(shape, rc.getResolution(), rc.getZoom());
        g.setStroke(stroke);
        g.setColor(line.getForeColor().toColor(shape, (int) Math.round(line.getOpacity() * 255)));
        HandlerStyles.drawLine(g, p, stroke, line.getLineStyle());
        HandlerStyles.paintArrows(g, shape, p, rc.getResolution(), rc.getZoom());
    }

    public boolean isFilled() {
        return shape.isFillOK() && shape.getFillFormat().isFilled();
    }

    public boolean hasFillColor() {
        return shape.getFillFormat().getFillType() == 0;
    }

    /** @return null: the text of a shape is edited by the host, not by an overlay of this view */
    public OverlayElement getOverlay() {
        return null;
    }

    public CanvasView getParent() {
        return parent;
    }

    public void setParent(CanvasView view) {
        parent = view;
        pathBounds = null;
    }

    public CanvasView getRenderContext() {
        return parent;
    }

    public void dispose() {
        shape.removeListener(this);
        selectionView = null;
        // With parent null the view can no longer build its bounds; it must not be used after
        // dispose().
        parent = null;
    }
}
