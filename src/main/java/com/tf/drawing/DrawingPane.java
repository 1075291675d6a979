/*
 * Hosts an editable drawing in a Swing component whose DrawingDocument it paints through views
 * that are made on demand: one cached view per top-level shape, with group views supplying the
 * views of their children. Positions are converted between logical twips and screen pixels with a
 * single scale factor built from a 96-pixel resolution and the zoom percent. A mouse press takes
 * focus so that the Ctrl+Z and Ctrl+Y bindings reach an UndoManager, which the undo recorder
 * feeds. A HandlerManager drives the mouse tools, and the tool bar is updated after every handler
 * change.
 */
package com.tf.drawing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

import com.tf.common.control.TFFrame;
import com.tf.common.control.TFUIManager;
import com.tf.drawing.action.DrawingActions;
import com.tf.drawing.handler.HandlerEditEvent;
import com.tf.drawing.handler.HandlerListener;
import com.tf.drawing.handler.HandlerManager;
import com.tf.drawing.ui.DrawToolBar;
import com.tf.drawing.undo.ShapeUndoRecorder;

/**
 * The drawing editor: the canvas that shows a drawing, its root view (logical units are twips, shown at the
 * screen resolution times the zoom), the views of its shapes, the mouse tools, the actions and the undo recorder.
 */
public class DrawingPane extends JComponent implements DrawingContext, CanvasView, ViewFactory, ShapeListener {
    /**
     * Screen pixels per inch; with 1440 logical units per inch, scale() gives 96 / 1440 = 1/15
     * pixel per unit at 100% zoom.
     */
    private static final int RESOLUTION = 96;

    private final DrawingDocument document = new DrawingDocument(this);
    /**
     * Holds the views of top-level shapes only, keyed by shape; findShapeObject fills it on demand
     * and onShapeChanged removes entries one at a time.
     */
    private final Map views = new HashMap();
    private final UndoManager undoManager = new UndoManager();
    /**
     * Edits recorded by shape operations go to the pane's UndoManager, which the undo and redo key
     * actions replay.
     */
    private final ShapeUndoRecorder undoRecorder = new ShapeUndoRecorder() {
        public DrawingContext getContext() {
            return DrawingPane.this;
        }

        public void postEdit(UndoableEdit edit) {
            undoManager.addEdit(edit);
        }
    };
    private final ShapeSelection selection = new ShapeSelection(this);
    private final HandlerManager handlerManager;
    private final DrawToolBar toolBar;
    /**
     * Zoom in percent; it feeds scale(), so a zoom of 200 doubles every screen size.
     */
    private int zoom = 100;
    private boolean readOnly;
    /** repaints the canvas when a shape changes; a shape holds it once, however often its view is made */
    private final PropertyListener repainter = new PropertyListener() {
        public void propertyChanged(DrawingModelEvent e) {
            repaint();
        }
    };

    public DrawingPane() {
        setBackground(Color.white);
        setOpaque(true);
        setFocusable(true);
        // Listening to its own shape list lets the pane drop a cached view whenever the list
        // reports a change other than an addition.
        document.getShapeList().addShapeListener(this);
        // The key bindings below are WHEN_FOCUSED, so a press must take focus before Ctrl+Z and
        // Ctrl+Y can work.
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
            }
        });
        DrawingActions.registerActions(this);
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK), "undo");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK), "redo");
        getActionMap().put("undo", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // UndoManager.undo throws when nothing can be undone, hence the check; the repaint
                // runs either way.
                if (undoManager.canUndo()) undoManager.undo();
                repaint();
            }
        });
        getActionMap().put("redo", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (undoManager.canRedo()) undoManager.redo();
                repaint();
            }
        });
        // The handler manager needs the pane and starts with the select handler active.
        handlerManager = new HandlerManager(this);
        handlerManager.activateSelectHandler(this);
        handlerManager.installCancelKey(this);
        toolBar = new DrawToolBar(this, false);
        // Each handler change refreshes the tool bar's shadow settings; toolBar is assigned just
        // above, so the listener never sees it null.
        handlerManager.addModelChangeListener(new HandlerListener() {
            public void handlerChanged(HandlerEditEvent e) {
                toolBar.updateShadowSettings();
            }
        });
    }

    /**
     * Shows the pane on its own, with the scrollable canvas in the centre and its tool bar at the
     * bottom.
     */
    public static void main(String[] args) {
        TFUIManager.initialize();
        TFFrame frame = new TFFrame("Drawing");
        frame.setDefaultCloseOperation(TFFrame.EXIT_ON_CLOSE);
        frame.setSize(900, 700);
        DrawingPane pane = new DrawingPane();
        frame.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
        frame.getContentPane().add(pane.getUiManager(), BorderLayout.SOUTH);
        frame.setVisible(true);
    }

    public Dimension getPreferredSize() {
        // A page of 8.5 by 11 inches in twips (12240 by 15840), which is 816 by 1056 pixels at
        // 100% zoom.
        return toScreenRect(new Rectangle(0, 0, 1440 * 17 / 2, 1440 * 11)).getSize();
    }

    protected void paintComponent(Graphics g) {
        // The pane is opaque, so it paints its whole area before drawing the shapes.
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        IShapeList shapes = document.getShapeList();
        // Shapes are painted bottom first, and all handles follow in a second pass so that no
        // shape covers another shape's handles.
        for (int i = 0; i < shapes.size(); i++)
            findShapeObject(shapes.get(i)).paint(g);
        for (int i = 0; i < shapes.size(); i++)
            findShapeObject(shapes.get(i)).paintHandles(g);
    }

    /** drops the view of a shape that left the drawing */
    public void onShapeChanged(ShapeEvent event) {
        // For any event type but ADDED, the cached view is disposed; findShapeObject builds a
        // fresh one on the next paint or hit test.
        if (event.getEventType() != ShapeEvent.ADDED) {
            ShapeView view = (ShapeView) views.remove(event.getShape());
            if (view != null)
                view.dispose();
        }
        repaint();
    }

    // DrawingContext

    public ShapeContainer getCanvas() {
        return document;
    }

    public CanvasView getModel() {
        return this;
    }

    public JComponent getComponent() {
        return this;
    }

    public HandlerManager getInputHandler() {
        return handlerManager;
    }

    public void setStatus(String status) {
        setToolTipText(status);
    }

    /** @return an anchor of the given logical size, centred in the visible part of the canvas */
    public Copyable createAnchor(Dimension size) {
        // The screen rectangle is converted to logical units and then centred: a visible logical
        // area 0..1000 wide with a size of 200 gives x = 500 - 100 = 400.
        Rectangle visible = toLogicalRect(getVisibleRect());
        return new ShapeAnchor(new Rectangle((int) visible.getCenterX() - size.width / 2,
                (int) visible.getCenterY() - size.height / 2, size.width, size.height));
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public DrawToolBar getUiManager() {
        return toolBar;
    }

    /** the shape that was clicked becomes the current shape of the drawing */
    public void setCurrentShape(HitInfo hit) {
        // A miss carries no view, so it clears the current shape.
        ShapeView view = hit.getHitView();
        document.setCurrentShape(view == null ? null : view.getShape());
    }

    public ShapeUndoRecorder getUndoManager() {
        return undoRecorder;
    }

    public ShapeSelection getSelection() {
        return selection;
    }

    // CanvasView

    public ShapeContainer getContext() {
        return document;
    }

    public ViewFactory getViewFactory() {
        return this;
    }

    public int getMode() {
        return 0;
    }

    public int getZoom() {
        return zoom;
    }

    public int getResolution() {
        return RESOLUTION;
    }

    public CanvasView getParentView() {
        return this;
    }

    /** @return the view of the shape; a shape inside a group gets the view its group's view made */
    public ShapeView findShapeObject(ShapeProperties shape) {
        // A child of a group is looked up through its group's view, which must be a CanvasView;
        // nested groups recurse outward to a top-level group, so only top-level views enter the
        // map.
        if (shape.getFormatting() instanceof GroupShape)
            return ((CanvasView) findShapeObject((GroupShape) shape.getFormatting())).findShapeObject(shape);
        ShapeView view = (ShapeView) views.get(shape);
        // The view is made on first use and kept until onShapeChanged removes it.
        if (view == null) {
            view = createView(shape);
            views.put(shape, view);
        }
        return view;
    }

    /** @return the view of the group that holds the shape, or null for a shape of the drawing itself */
    private CanvasView groupView(ShapeProperties shape) {
        return shape.getFormatting() instanceof GroupShape
                ? (CanvasView) findShapeObject((GroupShape) shape.getFormatting()) : null;
    }

    public HitInfo hitTestMouse(MouseEvent event) {
        IShapeList shapes = document.getShapeList();
        // Two passes run from the top shape down: a handle under the mouse wins over any shape
        // body, even one painted above it, and a miss everywhere yields a NONE hit with no view.
        for (int i = shapes.size() - 1; i >= 0; i--) {
            HitInfo hit = findShapeObject(shapes.get(i)).hitTestMouse(event);
            if (hit.isHandle())
                return hit;
        }
        for (int i = shapes.size() - 1; i >= 0; i--) {
            HitInfo hit = findShapeObject(shapes.get(i)).hitTestMouse(event);
            if (!hit.isNone())
                return hit;
        }
        return new HitInfo(null, HitInfo.NONE, event);
    }

    public Rectangle getShapeBounds(ShapeProperties shape) {
        CanvasView group = groupView(shape);
        // Returns logical bounds: a top-level shape's anchor must be a ShapeAnchor, whose bounds
        // are read as they are, while a child asks its group's view.
        return group != null ? group.getShapeBounds(shape) : ((ShapeAnchor) shape.getAnchor()).getBounds();
    }

    /**
     * All four edges are in logical units and come from getShapeBounds; the right edge is x +
     * width.
     */
    public int getLeftOf(ShapeProperties shape) {
        return getShapeBounds(shape).x;
    }

    public int getTopOf(ShapeProperties shape) {
        return getShapeBounds(shape).y;
    }

    public int getRightOf(ShapeProperties shape) {
        Rectangle r = getShapeBounds(shape);
        return r.x + r.width;
    }

    public int getBottomOf(ShapeProperties shape) {
        Rectangle r = getShapeBounds(shape);
        return r.y + r.height;
    }

    /** @return the bounds of the shape on the canvas */
    public Rectangle2D getBoundsF(ShapeProperties shape) {
        CanvasView group = groupView(shape);
        // Unlike getShapeBounds, this gives a top-level shape's bounds in screen pixels, through
        // getRectFor and toScreenRect.
        return group != null ? group.getBoundsF(shape) : getRectFor(shape, shape.getAnchor());
    }

    public Copyable locate(ShapeProperties shape, Rectangle bounds) {
        CanvasView group = groupView(shape);
        // For a top-level shape, the bounds are stored unconverted in a new anchor.
        return group != null ? group.locate(shape, bounds) : new ShapeAnchor(bounds);
    }

    public Rectangle getRectOf(Copyable anchor) {
        return toScreenRect(((ShapeAnchor) anchor).getBounds());
    }

    public Rectangle getRectFor(ShapeProperties shape, Copyable anchor) {
        CanvasView group = groupView(shape);
        return group != null ? group.getRectFor(shape, anchor) : getRectOf(anchor);
    }

    private double scale() {
        // Pixels per logical unit: 96 / 1440 * 150 / 100 = 0.1 at 150% zoom.
        return RESOLUTION / 1440.0 * zoom / 100.0;
    }

    public Point toLogicalPoint(Point p) {
        // Rounds to the nearest unit: pixel 100 at 100% zoom becomes 100 / (1/15) = 1500.
        return new Point((int) Math.round(p.x / scale()), (int) Math.round(p.y / scale()));
    }

    public Rectangle toLogicalRect(Rectangle r) {
        // Both corners are converted and the size is taken from their difference, so rounding
        // never moves the far edge by more than half a unit.
        Point p1 = toLogicalPoint(r.getLocation()), p2 = toLogicalPoint(new Point(r.x + r.width, r.y + r.height));
        return new Rectangle(p1.x, p1.y, p2.x - p1.x, p2.y - p1.y);
    }

    public Point toScreenPoint(Point p) {
        return new Point((int) Math.round(p.x * scale()), (int) Math.round(p.y * scale()));
    }

    public Rectangle toScreenRect(Rectangle r) {
        Point p1 = toScreenPoint(r.getLocation()), p2 = toScreenPoint(new Point(r.x + r.width, r.y + r.height));
        return new Rectangle(p1.x, p1.y, p2.x - p1.x, p2.y - p1.y);
    }

    // ViewFactory

    public ShapeView createView(ShapeProperties shape) {
        // Removing before adding keeps a single registration when a view is rebuilt after
        // onShapeChanged has dropped the old one.
        shape.removeListener(repainter);
        shape.addListener(repainter);
        // Any shape that is not a GroupShape must be an AutoShape, or the cast fails.
        return shape instanceof GroupShape ? new ShapeGroupView((GroupShape) shape, this)
                : (ShapeView) new AutoShapeView((AutoShape) shape, this);
    }

    public HandleCollection createHandles(ShapeView view) {
        return new HandleCollection(view);
    }
}
