package com.tf.drawing.ui;

import com.tf.drawing.Copyable;
import com.tf.drawing.CanvasView;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ShapeView;
import com.tf.drawing.HitInfo;
import com.tf.drawing.ShapeSelection;
import com.tf.drawing.action.DrawingActions;
import com.tf.drawing.handler.HandlerManager;
import com.tf.drawing.undo.ShapeUndoRecorder;

import java.awt.Dimension;

import javax.swing.ActionMap;
import javax.swing.JComponent;

/**
 * NullDrawingContext is a class that encapsulates null action
 * handling so instances won't have to check for null contexts.
 */
class NullDrawingContext implements DrawingContext {

	/**
	 * Stays null until first requested when the constructor was given null; after that it holds
	 * the map built by getActionMap.
	 */
	private ActionMap actionMap;

	/**
	 * @param actionMap the actions to use, or null to register the drawing actions on first use.
	 */
	NullDrawingContext(ActionMap actionMap) {
		this.actionMap = actionMap;
	}
	
	/**
	 * Get the current canvas object.
	 * @return the ShapeContainer.
	 */
	public ShapeContainer getCanvas() {
		// Every collaborator of this context is null, so callers must check results before using
		// them.
		return null;
	}
	/**
	 * Get the current model
	 * @return the CanvasView.
	 */
	public CanvasView getModel() {
		return null;
	}
	public JComponent getComponent() {
		return null;
	}
	/**
	 * Get the input handler.
	 * @return the HandlerManager.
	 */
	public HandlerManager getInputHandler(){
		return null;
	}
	/**
	 * Set the status string for the drawing controller.
	 */
	public void setStatus(String statusString){
		// do nothing
	}
	/* (non-Javadoc)
	 * @see com.tf.drawing.DrawingContext#createAnchor(java.awt.Dimension)
	 */
	public Copyable createAnchor(Dimension d) {
		return null;
	}
	/**
	 * Get the current display mode.
	 * @return true if the current mode of display is read only.
	 */
	public boolean isReadOnly(){
		return false;
	}
	/**
	 * Set the display mode to read only display.
	 * @param b true for read only.
	 */
	public void setReadOnly(boolean b){
		// do nothing
	}
	
	/**
	 * Get the current ui manger.
	 * @return the UiManager or null if there isn't one.
	 */
	public DrawToolBar getUiManager(){
		return null;
	}
	/**
	 * Set the current shape to the shape of hittype.
	 * @param hittype the HitInfo.
	 */
	public void setCurrentShape(HitInfo hittype){
		// do nothing
	}
	
	public ActionMap getActionMap() {
		// Only a map built here has its actions disabled; a map given to the constructor is
		// returned with its actions as they were.
		if(actionMap == null) {
			// Assigned before registering, so a call from registerActions back into getActionMap
			// gets this map rather than building another.
			actionMap = new ActionMap();
			DrawingActions.registerActions(this);
			// with no canvas none of the actions can act
			Object[] keys = actionMap.keys();
			for(int i = 0; i < keys.length; i++) {
				actionMap.get(keys[i]).setEnabled(false);
			}
		}
		return actionMap;
	}

	/**
	 * Get the undo manager.
	 * @return always null.
	 */
	public ShapeUndoRecorder getUndoManager() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.DrawingContext#setEditMode(boolean, com.tf.drawing.ShapeView)
	 */
	public void setEditMode(boolean editmode, ShapeView view) {
	}

	/* (non-Javadoc)
	 * @see com.tf.drawing.DrawingContext#getSelection()
	 */
	public ShapeSelection getSelection() {
		return null;
	}
}
