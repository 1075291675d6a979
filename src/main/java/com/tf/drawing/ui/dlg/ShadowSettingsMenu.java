package com.tf.drawing.ui.dlg;

import com.tf.common.control.DropDownMenu;
import com.tf.common.control.TFColorChooser;
import com.tf.common.control.ToggleToolButton;
import com.tf.common.control.ToolButton;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.action.ShapeResources;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.ShapeUtil;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;

/**
 * Menu for shadow settings drop down
 */
public class ShadowSettingsMenu extends DropDownMenu {
	
	/** Editor context for accessing actions */
	private DrawingContext editorContext;
	
	/** On/Off button */
	private AbstractButton shadowOnOffButton;
	
	/** nudge up button */
	private AbstractButton nudgeUpButton;
	
	/** nudge down button */
	private AbstractButton nudgeDownButton;
	
	/** nudge left button */
	private AbstractButton nudgeLeftButton;
	
	/** nudge right button */
	private AbstractButton nudgeRightButton;
		
	/** shadow color button */
	private TFColorChooser shadowColorChooser;
	
	/**
	 * Construct a shadow settings menu
	 */
	public ShadowSettingsMenu(DrawingContext editorContext) {
		this.editorContext = editorContext;
		setName(ShapeResources.getTooltip("SHADOWSETTINGS"));
		layoutButtons();
	}
	

	/**
	 * Make control layout for buttons
	 */
	private void layoutButtons() {
		// The six fields stay null until initButtons runs, so it must come before the adds; an
		// override of initButtons must assign every one of them.
		initButtons();
		add(shadowOnOffButton);
		addSeparator();
		add(nudgeUpButton);
		add(nudgeDownButton);
		add(nudgeLeftButton);
		add(nudgeRightButton);
		addSeparator();
		add(shadowColorChooser);
	}
	

	/**
	 * Refresh the on/off state of the shadow button according to selected
	 * shape(s).
	 */	
	public void refreshShadowState() {
		// Cleared first so that a disabled button and every early return below leave the button
		// unselected.
		shadowOnOffButton.setSelected(false);
		
		if (shadowOnOffButton.isEnabled()) {
			ShapeContainer canvas = this.editorContext.getCanvas();
			if (canvas == null) {
				return;
			}
			IShapeList list = canvas.getShapeList();
			if ((list == null) || (list.size() < 1)) {
				return;
			}
			ShapeCollection selection = list.getSelectedShapes();
			if ((selection == null) || (selection.size() < 1)) {
				return;
			}
			// Selected only when every collected shape supports a shadow and has it enabled.
			shadowOnOffButton.setSelected(isShadowOnForAll(selection));
		}
		
	}

	/**
	 * Check if shadow is turned on for all shapes
	 */
	private boolean isShadowOnForAll(IShapeList list) {
		// A null entry or a shape without shadow support makes the result false; an empty
		// collected list gives true.
		boolean allShadowed = true;
		IShapeList flat = ShapeUtil.collectShapes(list, true);
		for (int i = 0; i < flat.size(); i++) {
			ShapeProperties shape = flat.get(i);
			if (shape != null) {
				if (ShapeChecks.supportsShadow(shape)) {
					if (!shape.getShadowFormat().isEnabled()) {
						allShadowed = false;
					}
				} else {
					allShadowed = false;
				}
			} else {
				allShadowed = false;
			}
		}
		return allShadowed;
	}

	/**
	 * Instantiate buttons
	 */
	protected void initButtons() {		
		shadowOnOffButton = createToggleButton("SHADOWONOFF");
		nudgeUpButton = createActionButton("NUDGESHADOWUP");
		nudgeDownButton = createActionButton("NUDGESHADOWDOWN");
		nudgeLeftButton = createActionButton("NUDGESHADOWLEFT");
		nudgeRightButton = createActionButton("NUDGESHADOWRIGHT");
		shadowColorChooser = editorContext.getUiManager().getShadowColorChooser();
	}
	
    
    /**
     * Creates a push type button for the named action.
     */
    protected AbstractButton createActionButton(String name) {
        Action action = editorContext.getActionMap().get(name);
        AbstractButton button = new ToolButton();
        // Set before setAction so that the button already hides the action's text when it
        // configures itself from the action.
        button.putClientProperty("hideActionText", Boolean.TRUE);
        button.setAction(action);
        // The name must be a key in the action map; a missing action throws here.
        button.setDisabledIcon((Icon) action.getValue("DisabledIcon"));
        return button;
    }

    
    /**
     * Creates a toggle type button for the named action.
     */
    protected AbstractButton createToggleButton(String name) {
        Action action = editorContext.getActionMap().get(name);
        AbstractButton button = new ToggleToolButton();
        button.putClientProperty("hideActionText", Boolean.TRUE); 
        button.setAction(action);
        // The named action must exist in the map, as in createActionButton.
        button.setDisabledIcon((Icon) action.getValue("DisabledIcon"));
        return button;
    }
}
