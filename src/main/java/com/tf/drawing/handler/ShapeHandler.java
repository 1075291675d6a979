package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeView;
import com.tf.drawing.HandlerStyles;
import com.tf.drawing.HitInfo;
import com.tf.drawing.IShapeList;
import com.tf.drawing.PathBuilder;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.Rule;
import com.tf.drawing.CanvasView;
import com.tf.drawing.BoundsProperties;
import com.tf.drawing.util.ConnectorUtil;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeUtil;
import com.tf.drawing.util.TransformUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Base handler for shape editing. Keeps copies of the edited shapes, draws a preview while the
 * mouse is dragged and applies the changes to the original shapes. Actual property editing occurs
 * in the subclasses.
 */
public class ShapeHandler implements Handler {
  /** Handler width for selection handles and resize boxes, in points. */
  public static final int HANDLE_WIDTH = 2;

  /** Size of the selection area. */
  public static final int HANDLE_MARGIN = 20;

  /**
   * Shared drag listener for the handler instances. Each handler sets itself as the handler
   * associated with the listener through {@link com.tf.drawing.handler.DragAdapter#setHandler} at
   * the beginning of the drag sequence, and the listener is removed from the component on reset.
   */
  private static final DragAdapter sharedDragListener = new DragAdapter();

  /** The global application and toolkit. */
  private DrawingContext application;

  /** The shape view part to which the handler is attached. */
  protected ShapeView hitPart;

  /** Code of the part of the shape that was hit. */
  protected int hitType;

  /** Maps each original shape to its edited copy. */
  protected Map originalShapes;

  /** Shape being previewed during a shape modification event. */
  protected Shape previewShape;

  /** Starting point when creating the shape, converted by the model. */
  protected Point startPoint;

  /** Mouse point of the event that started the handler. */
  protected Point mousePoint;

  // --- [Parts Used By All Subclasses] ------------------------------

  /**
   * Returns the application to which the handler belongs.
   * 
   * @return application associated with the handler.
   */
  public DrawingContext getApplication() {
    return application;
  }

  /**
   * Sets the application, binding this handler to an instance of the global application and
   * toolkit.
   * 
   * @param app the application to manage.
   */
  public void setApplication(DrawingContext app) {
    this.application = app;
  }

  public JComponent getComponent() {
    // Needs an application; after reset clears it, this throws until setApplication is called
    // again.
    return getApplication().getComponent();
  }

  /**
   * Returns the code of the current hit node.
   * 
   * @return code indicating what part of the shape was originally clicked.
   * @see #start
   * @see HandleConstants
   */
  public int getHitType() {
    return hitType;
  }

  /**
   * Returns the part of the shape view which was clicked to start the handler.
   * 
   * @return the view part which was hit by the original mouse click.
   * @see #start
   */
  public ShapeView getHitPart() {
    return hitPart;
  }

  /**
   * Begins the undoable action batching process.
   */
  protected void beginBatch() {
    // Starts recording; notifyChanged ends the recording, so every change made between the two
    // forms one undo edit.
    getApplication().getUndoManager().attachListeners();
  }

  /**
   * Notifies the application that the active shape has changed, with a {@link HandlerEditEvent}.
   */
  protected void notifyChanged() {
    // Recording must end before the edit is committed, or the last changes would miss the
    // committed edit.
    getApplication().getUndoManager().endRecording();
    getApplication().getUndoManager().commitEdit();

    ShapeContainer shapes = getApplication().getCanvas();
    ShapeCollection selection = shapes.getShapeList().getSelectedShapes();
    HandlerManager handler = getApplication().getInputHandler();
    // Unlike the event sent on start, this one carries the container and the whole selection.
    HandlerEditEvent e = new HandlerEditEvent(this, shapes, selection, 2);
    handler.fireModelChangeEvent(e);
  }

  /**
   * Returns the proxy shape associated with the supplied id. Looks up the original shape in the
   * {@link #originalShapes} collection and returns the matching shape via id lookup.
   * 
   * @param id the shape's id as returned from {@link ShapeProperties#getShapeId}.
   * @return a reference to the registered shape's proxy object.
   */
  protected ShapeProperties findShape(long id) {
    ShapeProperties shape = getApplication().getCanvas().getShapeById(id);
    // Keys are the originals, so this returns the edited copy. It is null for an unknown id or a
    // shape not captured, and it fails if nothing was captured yet.
    shape = (ShapeProperties) originalShapes.get(shape);
    return shape;
  }

  // --- [Basic Interface Methods] -----------------------------------

  /**
   * Stores the hit part, hit type and points of the hit, notifies the application and registers
   * the shared drag listener with this handler.
   * 
   * @param info the hit test result starting the shape handler.
   */
  public void start(HitInfo info) {
    // reset clears the application, so setApplication must be called again before each start.
    if (getApplication() == null)
      throw new IllegalStateException("setClientApplication must be called first");

    // store the shape part
    hitPart = info.getHitView();
    hitType = info.getHitType();
    mousePoint = info.getEvent().getPoint();
    // mousePoint stays in screen coordinates; startPoint is the same point in logical coordinates.
    startPoint = getApplication().getModel().toLogicalPoint(mousePoint);

    // tell the canvas that the item changed for proper drawing
    this.notifyShapeChanged(getApplication().getCanvas().getShapeList());

    // register ourself with a drag listener for the duration of the shape manipulation
    this.getDragListener().setHandler(this);
    // The listener is shared, so only the handler started last receives drag events.
    getComponent().addMouseMotionListener(this.getDragListener());
  }

  protected void captureOriginalShapes() {
    // The map lives until reset, so repeated captures add to it instead of replacing it.
    if (originalShapes == null) {
      this.originalShapes = new HashMap();
    }

    // capture all selected shapes
    getApplication().getCanvas().getRules();
    ShapeCollection list = getSelectedShapes();
    ShapeProperties shape = null;

    // capture the original shapes list
    for (int i = 0; i < list.size(); i++) {
      shape = (ShapeProperties) list.get(i);
      this.captureShape(shape);
    }
  }

  protected void captureShape(ShapeProperties shape) {
    ShapeContainer doc = getApplication().getCanvas();
    Rule rule;
    int j;
    this.saveOriginal(shape);

    // capture rule connection shapes
    if (!ShapeChecks.isConnector(shape.getShapeType())) {
      Rule[] rules = ConnectorUtil.getRules(shape);
      for (j = 0; j < rules.length; j++) {
        // get the shape based on id
        rule = rules[j];
        shape = doc.getShapeById(rule.getConnector());
        this.saveOriginal(shape);
      }
    }
  }

  protected void saveOriginal(ShapeProperties shape) {

    // add to map
    ShapeProperties s = shape;
    // The first copy wins, so a shape reached both through the selection and through a rule is
    // copied only once and no edit is lost.
    if (!originalShapes.containsKey(s)) {
      originalShapes.put(s, s.copy());
    }
  }

  /**
   * Notifies the application about the selected shape, using a shape handler event.
   * 
   * @param list the application's shape list.
   */
  protected void notifyShapeChanged(IShapeList list) {
    CanvasView doc = getApplication().getModel();
    ShapeProperties selection = ShapeUtil.getSelectedShape(doc);
    if (selection != null) {
      HandlerEditEvent e = new HandlerEditEvent(this, selection, 1);
      getApplication().getInputHandler().fireModelChangeEvent(e);
    }
  }

  /**
   * Draws the shape mapped from its bounds onto its screen rectangle.
   * 
   * @param g the graphics context used for painting.
   * @param shape the shape to draw.
   */
  protected void paintShape(Graphics2D g, Shape shape) {
    Rectangle rect = shape.getBounds();
    Rectangle screenRect = getApplication().getModel().toScreenRect(rect);
    BoundsProperties bounds = new BoundsProperties(shape.getBounds2D());
    g.draw(bounds.transformPath(shape, screenRect));
  }

  /**
   * Draws the outlines of the edited shapes.
   * 
   * @param g the graphics context used for painting.
   */
  public void paintPreview(Graphics2D g) {
    if (originalShapes == null)
      return;

    GeneralPath path = new GeneralPath();
    Iterator it = originalShapes.keySet().iterator();
    ShapeProperties proxy = null, shape = null;
    PathBuilder builder = null;
    Rectangle rect;
    CanvasView doc = getApplication().getModel();
    AffineTransform af;
    GeneralPath shapePath;
    while (it.hasNext()) {
      proxy = (ShapeProperties) it.next();
      // Keys are the originals and values the edited copies, so the outline shows the edited
      // state.
      shape = (ShapeProperties) originalShapes.get(proxy);
      builder = null;

      // get the shape's path
      if (shape instanceof AutoShape) {
        builder = ((AutoShape) shape).getPathBuilder();
      }
      if (builder == null) {
        // Shapes without their own path builder use the default outline.
        builder = PathBuilder.DEFAULT;
      }

      // transform the path into the screen space and append it
      rect = doc.getShapeBounds(shape);
      // Rotation and flips are applied about the center of the shape's bounds.
      af = TransformUtil.getTransform(shape, rect.getCenterX(), rect.getCenterY());
      shapePath = builder.getOutlinePath(shape, rect);
      shapePath.transform(af);
      // Passing false keeps each outline a separate subpath, so no line joins one shape to the
      // next.
      path.append(shapePath, false);
    }
    g.setColor(Color.BLACK);
    g.setStroke(HandlerStyles.PREVIEW_STROKE);
    paintShape(g, path);
    // Stored so the next update or commit can erase this outline.
    previewShape = path;
  }

  /**
   * Updates the shapes and redraws the rubber band when the mouse moves in the component.
   * 
   * @param event the event object.
   */
  protected void updatePreview(MouseEvent event) {

    // erase the old rubber band
    if (previewShape != null) {
      // XOR drawing is undone by drawing the same path again, so the old band must be erased
      // before the new one is drawn. Overlapping bands would cancel each other out.
      this.erasePreview();
    }

    this.updateShapes(event);

    // draw the shapes
    GeneralPath path = new GeneralPath();
    Iterator it = originalShapes.keySet().iterator();
    ShapeProperties proxy = null, shape = null;
    PathBuilder builder = null;
    Rectangle rect;
    CanvasView doc = getApplication().getModel();
    AffineTransform af;
    GeneralPath shapePath;
    while (it.hasNext()) {
      proxy = (ShapeProperties) it.next();
      shape = (ShapeProperties) originalShapes.get(proxy);
      builder = null;

      // get the shape's path
      if (shape instanceof AutoShape) {
        builder = ((AutoShape) shape).getPathBuilder();
      }
      if (builder == null) {
        builder = PathBuilder.DEFAULT;
      }

      // transform the path into the screen space and append it
      rect = doc.getShapeBounds(shape);
      af = TransformUtil.getTransform(shape, rect.getCenterX(), rect.getCenterY());
      shapePath = builder.getOutlinePath(shape, rect);
      shapePath.transform(af);
      path.append(shapePath, false);
    }

    // draw the shape
    Graphics2D g = (Graphics2D) getApplication().getComponent().getGraphics();
    // With XOR mode, painting the same path twice restores the pixels, which erasePreview relies
    // on.
    g.setXORMode(Color.WHITE);
    g.setColor(Color.BLACK);
    g.setStroke(HandlerStyles.PREVIEW_STROKE);
    this.paintShape(g, path);
    // The graphics context comes from the component, not from a paint call, so it must be disposed
    // here.
    g.dispose();

    // update the path
    previewShape = path;
  }

  /**
   * Erases the current rubber band shape from the screen. The caller should check for a
   * non-null preview shape, then make the call to erase.
   * 
   * @see #updatePreview
   */
  protected void erasePreview() {
    Graphics2D g = (Graphics2D) getApplication().getComponent().getGraphics();
    g.setXORMode(Color.WHITE);
    g.setColor(Color.BLACK);
    g.setStroke(HandlerStyles.PREVIEW_STROKE);
    this.paintShape(g, previewShape);
    g.dispose();
    // Clearing the path prevents a second erase, which would draw the band again.
    previewShape = null;
  }

  /**
   * Updates the shape or shapes based on a new mouse event. If the copies haven't been created
   * yet, they are created first. Two passes are made, one for normal shapes, one for connectors,
   * so connectors are updated based on the new shape locations.
   * 
   * @param event the event object.
   */
  protected void updateShapes(MouseEvent event) {

    // store copy if not done on start
    if (originalShapes == null) {
      // Copies are taken on the first update when start did not take them.
      this.captureOriginalShapes();
    }

    // update the model's values for the shapes based on current mode
    ShapeProperties shape = null, proxy = null;
    // Connectors are updated only after all other shapes, so they follow the new positions of the
    // copies.
    ArrayList connectors = new ArrayList();
    for (Iterator i = this.originalShapes.keySet().iterator(); i.hasNext();) {
      // original shape
      proxy = (ShapeProperties) i.next();

      // if it's a connector, save and update in second pass
      if (ShapeChecks.isConnector(proxy.getShapeType())) {
        connectors.add(proxy);
      } else {

        // update the proxy via polymorphic method
        if (ShapeChecks.isGroup(proxy.getShapeType())) {
          // Groups go through their own method so subclasses can handle them apart from plain
          // shapes.
          this.updateShapeForward(proxy, event);
        } else {
          this.updateShape(proxy, event);
        }
      }
    }

    // update connectors via polymorphic method
    for (int j = 0; j < connectors.size(); j++) {
      proxy = (ShapeProperties) connectors.get(j);
      this.updateConnector(proxy, event);
    }
  }

  /**
   * Empty implementation allows subclasses to assume a base no-op implementation.
   * 
   * @param shape the shape being updated with the new mouse event.
   * @param event the event object.
   */
  protected void updateShape(ShapeProperties shape, MouseEvent event) {

  }

  /**
   * Updates a group shape; by default the same as {@link #updateShape}.
   * 
   * @param shape the shape being updated with the new mouse event.
   * @param event the event object.
   */
  protected void updateShapeForward(ShapeProperties shape, MouseEvent event) {
    this.updateShape(shape, event);
  }

  /**
   * Updates the connector's location. If neither end is attached to a shape, the connector is
   * updated like a normal shape. Otherwise it is moved along with the attached shapes.
   * 
   * @param proxy the connector shape to update.
   * @param event the event object.
   */
  protected void updateConnector(ShapeProperties proxy, MouseEvent event) {

    // get the connector points and bind them to shapes
    CanvasView doc = getApplication().getModel();
    ShapeContainer docShapes = getApplication().getCanvas();
    ShapeProperties s = proxy;
    Rule rule = docShapes.getRules().getRule(s.getShapeId());
    ShapeProperties shape1 = rule == null ? null : docShapes.getShapeById(rule.getShapeA());
    ShapeProperties shape2 = rule == null ? null : docShapes.getShapeById(rule.getShapeB());

    // if neither rule point finds a shape, pass it to the update function
    if (shape1 == null && shape2 == null) {
      this.updateShape(s, event);
    } else {
      // get the shape and site
      if (shape1 != null && shape2 != null) {
        // A captured shape is replaced by its edited copy; a shape not captured is used as it
        // stands.
        if (originalShapes.containsKey(shape1)) {
          shape1 = (ShapeProperties) originalShapes.get(shape1);
        }
        if (originalShapes.containsKey(shape2)) {
          shape2 = (ShapeProperties) originalShapes.get(shape2);
        }

        // use the new locations for the shapes and points to move the rule
        Point p1 = ConnectorUtil.getSitePoint(shape1, rule.getSiteA(), doc);
        Point p2 = ConnectorUtil.getSitePoint(shape2, rule.getSiteB(), doc);
        // The connector's copy must be an AutoShape, or this cast fails.
        ConnectorUtil.layoutConnector((AutoShape) originalShapes.get(s), shape1, p1, shape2, p2, rule, getApplication().getModel());
      } else {
        // get the shape and site
        ShapeProperties shape = (shape1 == null ? shape2 : shape1);
        int site = (shape1 == null ? rule.getSiteB() : rule.getSiteA());
        ShapeProperties copy = (ShapeProperties) originalShapes.get(shape);
        // An attached shape that was not captured has no copy, so the offset is zero and the
        // connector stays put.
        if (copy == null) {
          copy = shape;
        }

        // get offset between current and stored shape to offset rule by
        Point loc1 = ConnectorUtil.getSitePoint(shape, site, doc);
        Point loc2 = ConnectorUtil.getSitePoint(copy, site, doc);
        // Example: the site at (100,50) on the original and (110,45) on the copy gives an offset
        // of (10,-5).
        Point diff = new Point(loc2.x - loc1.x, loc2.y - loc1.y);

        // The offset is added to the original's bounds on every event, so repeated updates do not
        // add up.
        Rectangle rect = doc.getShapeBounds(s);
        proxy = (ShapeProperties) originalShapes.get(s);
        rect.x += diff.x;
        rect.y += diff.y;
        // Only the copy moves; the original changes when the copies are applied.
        proxy.setAnchor(doc.locate(proxy, rect));
      }
    }
  }

  /**
   * Erases the preview, applies the changes made so far and resets the handler.
   * 
   * @param event the event object.
   */
  public void commit(MouseEvent event) {

    // clear the rubber band if not cleared
    if (previewShape != null) {
      // The band is erased before applying, so the outline is not left on screen after the shapes
      // change.
      this.erasePreview();
    }

    // apply the changes if shapes were captured
    if (originalShapes != null) {
      // The final event is applied too, so the result matches the last mouse position.
      this.updateShapes(event);
      this.applyChanges();
    }

    // clear references
    this.reset();
  }

  /**
   * Applies the changes of the copies in {@link #originalShapes} to the original shapes in one
   * batch. Connectors use {@link #copyAttributes}, other shapes {@link #copyBounds}.
   */
  protected void applyChanges() {

    Iterator it = originalShapes.keySet().iterator();
    ShapeProperties proxy = null, shape = null;

    // The batch must start before the first change so that all copies go into one undo edit.
    this.beginBatch();

    // apply the changes
    while (it.hasNext()) {
      shape = (ShapeProperties) it.next();
      proxy = (ShapeProperties) originalShapes.get(shape);

      // Connectors copy selected attributes; all other shapes take the whole preserved property
      // map.
      if (ShapeChecks.isConnector(shape.getShapeType())) {
        this.copyAttributes(shape, proxy);
      } else {
        this.copyBounds(shape, proxy);
      }
    }
    // Runs inside the batch, so changes made by subclasses are recorded in the same undo edit.
    this.onApplied();

    this.notifyChanged();

  }

  protected void onApplied() {
  }

  /**
   * Copies the preserved properties of the copy to the original shape.
   * 
   * @param from the proxy copy of the original shape being edited.
   * @param to the original shape being edited.
   */
  protected void copyBounds(ShapeProperties to, ShapeProperties from) {

    to.setPropertyMap(from.getPreservedProperties());
  }

  /**
   * Copies type, fill, flips, rotation and set adjust values of the copy to the original shape.
   * 
   * @param from the proxy copy of the original shape being edited.
   * @param to the original shape being edited.
   */
  protected void copyAttributes(ShapeProperties to, ShapeProperties from) {
    to.setShapeType(from.getShapeType());
    to.setAnchor(from.getAnchor());
    to.setFlipH(from.isFlipH());
    to.setFlipV(from.isFlipV());
    to.setRotation(from.getRotation());

    // Only adjust values present on the copy are copied, so values the copy lacks keep their old
    // setting on the original.
    for (int i = 0; i < ShapeProperties.adjustValues.length; i++) {
      if (from.hasProperty(ShapeProperties.adjustValues[i])) {
        to.setAdjustValue(i, from.getAdjustValue(i));
      }
    }
  }

  /**
   * Copies all adjustment values of the copy to the original shape, only for groups and only when
   * the hit type is 9.
   * 
   * @param from the proxy copy of the original shape being edited.
   * @param to the original shape being edited.
   */
  protected void copyAdjustments(ShapeProperties to, ShapeProperties from) {
    if (ShapeChecks.isGroup(to.getShapeType())) {
      // Unlike copyAttributes, this copies every adjust value, whether set or not.
      if (getHitType() == 9) {
        int n = ShapeProperties.adjustValues.length;
        for (int i = 0; i < n; i++) {
          to.setAdjustValue(i, from.getAdjustValue(i));
        }
      }
    }
  }

  /**
   * Returns a list of shapes that are selected in the application.
   * 
   * @return selection containing the user's currently selected shapes.
   */
  protected ShapeCollection getSelectedShapes() {

    ShapeContainer shapes = getApplication().getCanvas();
    return shapes.getShapeList().getSelectedShapes();
  }

  public void reset() {

    // remove the preview shape if not already done.
    if (previewShape != null) {
      this.erasePreview();
    }

    // reset all variables
    this.getComponent().removeMouseMotionListener(this.getDragListener());
    // -1 means no hit part is recorded.
    hitType = -1;
    hitPart = null;
    application = null;
    originalShapes = null;
  }

  /**
   * Returns the shared drag adapter.
   * 
   * @return shared drag listener instance used to get mouse drag events for active handlers.
   */
  protected DragAdapter getDragListener() {
    return ShapeHandler.sharedDragListener;
  }

  // --- [Factory Support] -------------------------------------------

  /**
   * Expands a rectangle by the shared handle margin and width.
   * 
   * @param r domain-space rectangle to expand
   */
  protected static final void expandByMargin(Rectangle r) {
    ShapeUtil.expand(r, HANDLE_MARGIN, HANDLE_WIDTH);
  }
}
