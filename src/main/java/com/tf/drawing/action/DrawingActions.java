/*
 * Fills a drawing context's Swing action map with one action instance per action name and binds
 * arrow keys to the nudge names. registerActions builds every action, and registerAction stores
 * each one under its name only if the map has none yet, giving it the context first. The arrow-key
 * bindings in the input map resolve only because the same names are mapped here to NudgeAction
 * instances. Every name offered is also recorded in the static REGISTERED_NAMES set, which all
 * contexts share.
 */
package com.tf.drawing.action;

import com.tf.drawing.DrawingContext;

import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;

/**
 * The class for binding keys and action.
 */
public class DrawingActions implements ActionNames {

	/**
	 * Static and shared across every context and call; it holds each name passed to
	 * registerAction, whether or not the action was stored, and keeps each name once however often
	 * it is registered.
	 */
	public static final Set REGISTERED_NAMES = new HashSet();
	
	/**
	 * Registers the nudge keys to the specified input map.
	 * @param inputMap the input map.
	 */
	public static final void registerNudgeKeys(InputMap inputMap) {
		// Plain arrow keys map to the full nudge names; a key stroke yields only a name, and the
		// action map filled by registerActions turns that name into its NudgeAction.
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), ActionNames.NUDGE_LEFT_ACTION);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), ActionNames.NUDGE_UP_ACTION);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), ActionNames.NUDGE_RIGHT_ACTION);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), ActionNames.NUDGE_DOWN_ACTION);

        // Ctrl plus an arrow maps to the slightly variants, so both step sizes share the arrow
        // keys and differ only by the modifier.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_MASK), ActionNames.NUDGE_LEFT_SLIGHTLY_ACTION);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK), ActionNames.NUDGE_UP_SLIGHTLY_ACTION);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_MASK), ActionNames.NUDGE_RIGHT_SLIGHTLY_ACTION);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK), ActionNames.NUDGE_DOWN_SLIGHTLY_ACTION);
	}

	/**
	 * Registers the drawing actions.
	 * @param drawingContext the drawing context.
	 */
	public static final void registerActions(DrawingContext drawingContext) {
		// ////////////////////////////////////////////////////////////////////////////////
		// Shape action types.
		// ////////////////////////////////////////////////////////////////////////////////

		// Shape Format .
		registerAction(drawingContext, GROUP_ACTION, new GroupAction());
		registerAction(drawingContext, UNGROUP_ACTION, new UngroupAction());

		// Shape Order 
		registerAction(drawingContext, BRING_TO_FRONT_ACTION, new BringToFrontAction());
		registerAction(drawingContext, SEND_TO_BACK_ACTION, new SendToBackAction());
		registerAction(drawingContext, BRING_FORWARD_ACTION, new BringForwardAction());
		registerAction(drawingContext, SEND_BACKWARD_ACTION, new SendBackwardAction());

		// Shape Alignment 
		registerAction(drawingContext, ALIGN_LEFT_ACTION, new AlignLeftAction());
		registerAction(drawingContext, ALIGN_CENTER_ACTION, new AlignCenterAction());
		registerAction(drawingContext, ALIGN_RIGHT_ACTION, new AlignRightAction());

		registerAction(drawingContext, ALIGN_TOP_ACTION, new AlignTopAction());
		registerAction(drawingContext, ALIGN_MIDDLE_ACTION, new AlignMiddleAction());
		registerAction(drawingContext, ALIGN_BOTTOM_ACTION, new AlignBottomAction());

		registerAction(drawingContext, DISTRIBUTE_HORIZONTALLY_ACTION, new DistributeHorizontallyAction());
		registerAction(drawingContext, DISTRIBUTE_VERTICALLY_ACTION, new DistributeVerticallyAction());

		// Shape Nudge 
		registerAction(drawingContext, NUDGE_UP_ACTION, new NudgeAction(NUDGE_UP_ACTION));
		// Each nudge action receives the same name it is registered under, which is also the value
		// the input map binds to a key; these strings must stay identical or the key press finds
		// no action.
		registerAction(drawingContext, NUDGE_DOWN_ACTION, new NudgeAction(NUDGE_DOWN_ACTION));
		registerAction(drawingContext, NUDGE_LEFT_ACTION, new NudgeAction(NUDGE_LEFT_ACTION));
		registerAction(drawingContext, NUDGE_RIGHT_ACTION, new NudgeAction(NUDGE_RIGHT_ACTION));

		registerAction(drawingContext, NUDGE_UP_SLIGHTLY_ACTION, new NudgeAction(NUDGE_UP_SLIGHTLY_ACTION));
		registerAction(drawingContext, NUDGE_DOWN_SLIGHTLY_ACTION, new NudgeAction(NUDGE_DOWN_SLIGHTLY_ACTION));
		registerAction(drawingContext, NUDGE_LEFT_SLIGHTLY_ACTION, new NudgeAction(NUDGE_LEFT_SLIGHTLY_ACTION));
		registerAction(drawingContext, NUDGE_RIGHT_SLIGHTLY_ACTION, new NudgeAction(NUDGE_RIGHT_SLIGHTLY_ACTION));

		// Shape Rotation
		registerAction(drawingContext, ROTATE_LEFT_90_ACTION, new RotateLeftAction());
		registerAction(drawingContext, ROTATE_RIGHT_90_ACTION, new RotateRightAction());
		registerAction(drawingContext, FLIP_HORIZONTAL_ACTION, new FlipHorizontalAction());
		registerAction(drawingContext, FLIP_VERTICAL_ACTION, new FlipVerticalAction());

		// Others 
		registerAction(drawingContext, SET_AUTOSHAPE_DEFAULTS_ACTION, new SetAutoShapeDefaultsAction());
		registerAction(drawingContext, FORMAT_OBJECT_ACTION, new com.tf.drawing.ui.dlg.FormatObjectAction());

		// Selection Operation
		registerAction(drawingContext, SELECT_ACTION, new SelectAction());

		
		// ////////////////////////////////////////////////////////////////////////////////
		// Drawing action types.
		// ////////////////////////////////////////////////////////////////////////////////

		// Create Shape.
		registerAction(drawingContext, LINE_ACTION, new CreateShapeAction(LINE_ACTION, 20));
		// Each CreateShapeAction carries its shape type code, passed unchanged to
		// ActionCommands.createShape when its button fires while selected.
		registerAction(drawingContext, ARROW_ACTION, new CreateShapeAction(ARROW_ACTION, 1073741844));
		registerAction(drawingContext, RECTANGLE_ACTION, new CreateShapeAction(RECTANGLE_ACTION, 1));
		registerAction(drawingContext, OVAL_ACTION, new CreateShapeAction(OVAL_ACTION, 3));
		registerAction(drawingContext, TEXTBOX_ACTION, new CreateShapeAction(TEXTBOX_ACTION, 202));
		registerAction(drawingContext, VERTICAL_TEXTBOX_ACTION, new CreateShapeAction(VERTICAL_TEXTBOX_ACTION, 536871114));

		registerAction(drawingContext, WORDART_ACTION, new WordArtAction());
		registerAction(drawingContext, CLIPART_ACTION, new ClipArtAction());
		registerAction(drawingContext, PICTURE_ACTION, new PictureAction());
		
		// Shape Format.
		registerAction(drawingContext, FILL_COLOR_ACTION, new FillColorAction());
		registerAction(drawingContext, LINE_COLOR_ACTION, new LineColorAction());
		registerAction(drawingContext, FONT_COLOR_ACTION, new FontColorAction());

		// One StyleButtonAction class serves all four style buttons, told apart only by the action
		// name passed in.
		registerAction(drawingContext, LINE_STYLE_ACTION, new StyleButtonAction(ActionNames.LINE_STYLE_ACTION));
		registerAction(drawingContext, DASH_STYLE_ACTION, new StyleButtonAction(DASH_STYLE_ACTION));
		registerAction(drawingContext, ARROW_STYLE_ACTION, new StyleButtonAction(ARROW_STYLE_ACTION));
		registerAction(drawingContext, SHADOW_STYLE_ACTION, new StyleButtonAction(SHADOW_STYLE_ACTION));

		registerAction(drawingContext, SHADOW_SETTINGS_ACTION, new ShadowSettingsAction(SHADOW_SETTINGS_ACTION));
		
		//shadow
		registerAction(drawingContext, SHADOW_ON_OFF_ACTION, new ShadowToggleAction());
		registerAction(drawingContext, NUDGE_SHADOW_UP_ACTION, new NudgeShadowAction(NUDGE_SHADOW_UP_ACTION));
        registerAction(drawingContext, NUDGE_SHADOW_DOWN_ACTION, new NudgeShadowAction(NUDGE_SHADOW_DOWN_ACTION));
        registerAction(drawingContext, NUDGE_SHADOW_LEFT_ACTION, new NudgeShadowAction(NUDGE_SHADOW_LEFT_ACTION));
        registerAction(drawingContext, NUDGE_SHADOW_RIGHT_ACTION, new NudgeShadowAction(NUDGE_SHADOW_RIGHT_ACTION));

        registerAction(drawingContext, SHADOW_COLOR_ACTION, new ShadowColorAction());
		
		// Key bindings are added only when the context has a component; without one the nudge
		// actions are still in the action map, but no arrow key reaches them.
		if (drawingContext.getComponent() != null) {
			registerNudgeKeys(drawingContext.getComponent().getInputMap());
		}
	}

	/**
	 * Registers the specified action,
	 * unless an action with the same name is already in the action map.
	 */
	private static final void registerAction(DrawingContext drawingContext, String actionName, BaseShapeAction action) {
		// The name is recorded before the duplicate check, so REGISTERED_NAMES also lists names
		// whose action was skipped.
		REGISTERED_NAMES.add(actionName);
		ActionMap actionMap = drawingContext.getActionMap();
		
		// The first registration wins: if the map already holds an action under this name, the new
		// instance is dropped without receiving the context, so calling registerActions again
		// leaves the earlier actions in place.
		if(actionMap.get(actionName) == null) {
			// The context is set before the action can be reached through the map, so any lookup
			// by name gets an action that already has its context.
			action.setContext(drawingContext);
			actionMap.put(actionName, action);
		}
	}
}
