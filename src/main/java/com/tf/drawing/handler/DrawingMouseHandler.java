package com.tf.drawing.handler;

import com.tf.drawing.CanvasView;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.ShapeUtil;

import java.awt.event.MouseAdapter;

import javax.swing.JComponent;

/**
 * Base mouse handler working on a drawing context.
 * 
 * Registers itself as MouseListener on the component
 * it is attached to.
 */
public class DrawingMouseHandler extends MouseAdapter {
    protected DrawingContext canvas;

    protected DrawingMouseHandler(DrawingContext canvas) {
        this.canvas = canvas;
    }

    /**
     *
     * @param canvas Canvas this Handler works on.
     */
    public void setCanvas(DrawingContext canvas) {
        this.canvas = canvas;
    }

    /**
     *
     * @return Canvas this Handler works on.
     */
    public DrawingContext getCanvas() {
        return this.canvas;
    }

    /**
     *
     * @return Document the selectionListener is working on.
     */
    public ShapeContainer getDocument() {
        return canvas.getCanvas();
    }
    
    /**
     *
     * @return View the selectionListener is working on.
     */
    public CanvasView getView() {
        return canvas.getModel();
    }

    private HandlerManager getHandlerManager() {
        return getCanvas().getInputHandler();
    }

    /**
     * Registers its handling unit with the given graphic component,
     * firing a handler event before and after.
     *
     * @param component GraphicComponent to register event listeners with.
     */
    void attach(JComponent component) {
        // Listeners see INSTALLING before and INSTALLED after registration, even when component is
        // null and nothing is registered.
        getHandlerManager().fireHandlerEvent(new HandlerEvent(this, HandlerEvent.INSTALLING));

        this.registerComponent(component);

        getHandlerManager().fireHandlerEvent(new HandlerEvent(this, HandlerEvent.INSTALLED));
    }

    /**
     * Simply register listeners if needed. Additionally remove it in unregisterComponent.
     */
    protected void registerComponent(JComponent component) {
        if (component != null) {
            // MouseListener
            component.addMouseListener(this);
        }
    }

    /**
     * Unregisters the handling unit from the given graphic component.
     * <p/>
     * @see attach().
     *
     * @param component GraphicComponent to unregister event listeners from.
     */
    void detach(JComponent component) {
        getHandlerManager().fireHandlerEvent(new HandlerEvent(this, HandlerEvent.UNINSTALLING));

        this.unregisterComponent(component);

        getHandlerManager().fireHandlerEvent(new HandlerEvent(this, HandlerEvent.UNINSTALLED));
    }

    /**
     * Simply unregister listeners, if needed. Additionally add it on registerComponent.
     */
    protected void unregisterComponent(JComponent component) {
        if (component != null) {
            // MouseListener
            component.removeMouseListener(this);
        }
    }

    /**
     * Activates this handler at the canvas' input handler.
     */
    public void install() {
        getCanvas().getInputHandler().activateHandler(this);
    }

    /**
     * Deselect all shapes and send a queued selection order
     */
    protected void deselectAll() {
        ShapeContainer context = getCanvas().getCanvas();
        // The collection is taken before flags are cleared, so it still lists the shapes being
        // deselected.
        ShapeCollection selectedShapes = context.getShapeList().getSelectedShapes();

        selectedShapes.setSelected(false);
        // Nothing is queued when nothing was selected.
        if (selectedShapes.size() != 0) {
            this.queueSelection(context, selectedShapes, 1);
        }
    }

    /**
     * Select one shape intentionally. Deselect all others.
     */
    protected void selectShape(ShapeProperties shape) {
        // A shape inside a group stands for its top group, so the whole group is selected.
        if (ShapeUtil.getContainerLevel(shape) > 0) {
            shape = ShapeUtil.getTopGroup(shape);
        }

        ShapeContainer context = getCanvas().getCanvas();
        IShapeList shapeList = context.getShapeList();
        ShapeCollection selection = new ShapeCollection();
        ShapeProperties currentShape;

        // The queued collection holds only shapes whose state changed: the target when newly
        // selected, and every other shape that was selected.
        for (int i = 0; i < shapeList.size(); ++i) {
            currentShape = shapeList.get(i);

            if (currentShape == shape && !shape.isSelected()) {
                shape.setSelected(true);
                selection.add(shape);
            } else if (currentShape.isSelected()) {
                currentShape.setSelected(false);
                selection.add(currentShape);
            }
        }

        this.queueSelection(context, selection, 1);
    }

    /**
     * selects/deselects given shape.
     */
    protected void toggleSelection(ShapeProperties shape) {
        // As in selectShape, a grouped shape toggles its top group.
        if (ShapeUtil.getContainerLevel(shape) > 0) {
            shape = ShapeUtil.getTopGroup(shape);
        }
        shape.setSelected(!shape.isSelected());
        queueShapeChange(shape, 1);
    }

    /**
     * Queues a single or multiple selection for later execution
     *
     * @param selection list of shapes that has to be selected, or deselected.
     * @param event event to queue the shape selection in.
     */
    protected void queueSelection(ShapeContainer context, ShapeCollection selection, int event) {
        HandlerEditEvent edit = new HandlerEditEvent(this, context, selection, event);
        this.getCanvas().getInputHandler().fireModelChangeEvent(edit);
    }

    /**
     * Queues the given shape to be handled by the given event
     *
     * @param shape shape that has changed.
     * @param event event to queue the shape change in.
     */
    protected void queueShapeChange(ShapeProperties shape, int event) {
        HandlerEditEvent edit = new HandlerEditEvent(this, shape, event);
        this.getCanvas().getInputHandler().fireModelChangeEvent(edit);
    }
}
