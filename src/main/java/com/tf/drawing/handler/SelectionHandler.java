/*
 * Routes presses on the drawing canvas to a sub-handler chosen from the hit-test result. A press
 * hit-tests the pointer, updates selection or text editing, then starts one Handler, which stays
 * in activeHandler until the release with the same button commits it. While a sub-handler runs,
 * further presses are ignored, and install resets and drops it without committing. Clicks use the
 * hit stored at press time to apply shift or control toggling and double-click behavior.
 */
package com.tf.drawing.handler;

import com.tf.common.swing.MouseUtil;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeView;
import com.tf.drawing.HitInfo;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.util.ShapeUtil;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class SelectionHandler extends DrawingMouseHandler {
    
    /**
     * Sub-handlers are created on first use and reused after that.
     */
    protected Handler selectionHandler;
    protected Handler moveHandler;
    protected Handler rotateHandler;
    protected Handler defaultHandler;
    protected Handler endpointHandler;
    
    /**
     * When set, a press on empty space starts rectangle selection, and a double click there may
     * reactivate this handler.
     */
    private boolean shiftSelected = false;
    
    /**
     * Non-null from a press that started a handler until the matching release.
     */
    protected Handler activeHandler;
    /**
     * Hit saved at press time; release and click compare their button with its event, and click
     * uses its hit type.
     */
    protected HitInfo pressedEvent;
    
    public SelectionHandler(DrawingContext drawView) {
        super(drawView);
    }
    
    public Handler getActiveHandler() {
        return activeHandler;
    }
    
    public boolean isShiftSelected() {
        return shiftSelected;
    }
    
    public void setShiftSelected(boolean newValue) {
        shiftSelected = newValue;
    }

    public void mousePressed(MouseEvent e) {
        if (getCanvas().getCanvas() == null)
            return;
        
        // Extra presses, such as a second button, are ignored while a handler is running.
        if (activeHandler != null) {
            return;
        }
        
        // convert to component coordinates
        MouseEvent converted = SwingUtilities.convertMouseEvent((Component) e.getSource(), e, getCanvas().getComponent());
        Point p = converted.getPoint();
        
        // A null hit is treated as HitInfo.NONE with no view and no shape.
        HitInfo info = getCanvas().getModel().hitTestMouse(converted);
        int hitType = (info != null) ? info.getHitType() : HitInfo.NONE;
        ShapeView hit_view = (info != null) ? info.getHitView() : null;
        ShapeProperties target = hit_view != null ? hit_view.getShape() : null;
        
        switch (hitType) {
            case HitInfo.NONE:// nothing hit
                ShapeUtil.stopEditing(getCanvas().getModel());
                deselectAll();
                break;
            // Hit type 9 falls through and is handled like an interior hit.
            case 9:
                
            case HitInfo.INTERIOR:
                // A plain press selects the outermost group of a grouped shape and leaves an
                // already selected shape as it is, keeping a multi-selection intact; shift and
                // control presses leave selection to mouseClicked.
                if (!converted.isShiftDown() && !converted.isControlDown()) {
                    if (ShapeUtil.getContainerLevel(target) > 0) {
                        target = ShapeUtil.getTopGroup(target);
                    }
                    if (!target.isSelected()) {
                        selectShape(target);
                    }
                }
                
                break;
            // A plain press on text ends other editing, highlights the hit overlay, moves it to
            // the press point and selects the shape. It then returns before pressedEvent is
            // updated or any handler starts.
            case HitInfo.TEXT:
                if(converted.isShiftDown() || converted.isControlDown()){
                    break;
                }
                ShapeUtil.stopEditing(getCanvas().getModel());
                hit_view.getOverlay().setHighlighted(true);
                hit_view.getOverlay().moveTo(p);
                selectShape(hit_view.getShape());
                return;
            default :
                    break;
        }
        
        if (isSelectionClick(converted)) {
            getCanvas().setCurrentShape(info);
        }
        
       
        // Stores the converted event so that release and click can check for the same button.
        this.pressedEvent = new HitInfo(hit_view,hitType,converted);
        
        startHandler(getCanvas(), pressedEvent);
    }

    public void mouseReleased(MouseEvent e) {
        // Nothing to do when no press was recorded.
        if (getCanvas().getCanvas() == null || pressedEvent == null)
        {
            return;
        }
        
        // Releases of other buttons are ignored, so only the pressing button commits the handler
        // it started.
        if(pressedEvent.getEvent().getButton() != e.getButton()) {
            return;
        }
        
        HitInfo info = getCanvas().getModel().hitTestMouse(
            SwingUtilities.convertMouseEvent((Component) e.getSource(), e, getCanvas().getComponent()));
        
        if (isSelectionClick(e)) {
            getCanvas().setCurrentShape(info);
        }
        
        // The handler is committed with the converted event and then dropped, so the next press
        // can start a new one.
        if (activeHandler != null) {
            MouseEvent m = SwingUtilities.convertMouseEvent((Component) e.getSource(), e, getCanvas().getComponent());
            activeHandler.commit(m);
            activeHandler.setApplication(null);
            activeHandler = null;
        }
    }
    
    public void mouseClicked(MouseEvent e) {
        if (pressedEvent == null) {
            return;
        }
        
        if(pressedEvent.getEvent().getButton() != e.getButton()) {
            return;
        } 
            
            MouseEvent converted = SwingUtilities.convertMouseEvent((Component) e.getSource(), e,
                getCanvas().getComponent());
            
            ShapeView hitView;
            
            hitView = (pressedEvent != null) ? pressedEvent.getHitView() : null;

            if (hitView != null ) {
                // Shift or control click toggles the pressed shape's selection, matching the
                // press, which left selection alone for these modifiers.
                if (converted.isShiftDown() || converted.isControlDown()) {
                    toggleSelection(hitView.getShape());
                }
            }

            switch (pressedEvent.getHitType()) {
            case HitInfo.NONE:// nothing hit
                // A double click on empty space in shift-selection mode, outside editing,
                // reactivates this handler when the input handler reports an active handler.
                if (converted.getClickCount() == 2) {
                    if (isShiftSelected()) {
                        if (!getCanvas().getUiManager().isEditing()) {
                            if (getCanvas().getInputHandler().getActiveHandler() != null)
                                getCanvas().getInputHandler().activateHandler(this);
                        }
                    }
                }
                break;
            case 9:
            case HitInfo.INTERIOR:
                if (converted.getClickCount() == 2) {
                    getCanvas().setReadOnly(true);
                    return;
                }
                break;

            }
    }
    

    /**
     * Abandons a running sub-handler with reset instead of commit and restores the default cursor.
     */
    public void install() {
        if (activeHandler != null) {
            activeHandler.reset();
            activeHandler = null;
     
            getCanvas().getComponent().setCursor(Cursor.getDefaultCursor());
        }
    }

    protected void startHandler(DrawingContext model, HitInfo me) {
        activeHandler = chooseHandler(me);
            
        if (activeHandler != null) {
            activeHandler.setApplication(model);
            activeHandler.start(me);
        }
    }
    
    /**
     * Hit types 9 and INTERIOR move, and ROTATE_HANDLE rotates. NONE starts rectangle selection
     * only in shift-selection mode and otherwise returns null, so no handler starts. Types 15 and
     * 16 edit connector endpoints, 10 to 14 use the shape's adjust handler, and any other type
     * resizes.
     */
    protected Handler chooseHandler(HitInfo me) {
        Handler newHandler = null;
        
        switch(me.getHitType()) {
            case 9:
                return getMoveHandler();
            case HitInfo.INTERIOR:
                return getMoveHandler();
            case HitInfo.NONE:// nothing hit
                if (isShiftSelected()) {
                    return getSelectionHandler();
                }
                break;
            case HitInfo.ROTATE_HANDLE:
                return getRotateHandler();
            case 15:
            case 16:
                return getEndpointHandler();
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                return getAdjustHandler(me);
            default:
                return getDefaultHandler();
        }
            
        return newHandler;
    }
    
    protected Handler getSelectionHandler() {
        if (selectionHandler == null) {
            selectionHandler = new RectangleSelectHandler();
        }
        return selectionHandler;
    }
    
    protected Handler getMoveHandler() {
        if (moveHandler == null) {
            moveHandler = new ShapeMoveHandler();
        }
        
        return moveHandler;
    }
    
    protected Handler getDefaultHandler() {
        if (defaultHandler == null) {
            defaultHandler = new ResizeHandler();
        }
        
        return defaultHandler;
    }
    
    protected Handler getRotateHandler() {
        if (rotateHandler == null) {
            rotateHandler = new RotateHandler();
        }
        
        return rotateHandler;
    }
    
    /**
     * Not cached: HandlerFactory supplies a handler for the hit shape on every call.
     */
    protected Handler getAdjustHandler(HitInfo me) {
        return HandlerFactory.handlerFor(me.getHitView().getShape());
    }
    
    protected Handler getEndpointHandler() {
        if (endpointHandler == null) {
            endpointHandler = new ConnectorEndpointHandler();
        }
        
        return endpointHandler;
    }
    
    /**
     * True for the primary button pressed without shift or control.
     */
    protected boolean isSelectionClick(MouseEvent e) {
        return MouseUtil.isPrimaryButton(e) && !e.isShiftDown() && !e.isControlDown();
    }
}
