/*
 * Holds the string names of the drawing actions as interface constants, which Java makes
 * implicitly public, static and final, so they can be read through the interface name or from any
 * implementing class. Action classes such as DistributeHorizontallyAction and
 * DistributeVerticallyAction pass one of these names to configure in their constructors. Because
 * the strings are compile-time constants, they are inlined into calling code, so a changed value
 * reaches a caller only after that caller is recompiled.
 */
package com.tf.drawing.action;

/**
 * The interface which defines the action names of drawings.
 */
public interface ActionNames {
	
	// Insert.
	// The action names for drawing
	String DRAW_ACTION                      = "DRAW";
	String SELECT_ACTION                    = "SELECT";

	String AUTOSHAPES_ACTION                = "AUTOSHAPES";
	/**
	 * LINE differs from the LINES category value below only by a trailing S, so the two remain
	 * distinct strings and must be kept apart when editing either.
	 */
	String LINE_ACTION                      = "LINE";
	String ARROW_ACTION                     = "ARROW";
	String RECTANGLE_ACTION                 = "RECTANGLE";
	String OVAL_ACTION                      = "OVAL";
	String TEXTBOX_ACTION                   = "TEXTBOX";
	String VERTICAL_TEXTBOX_ACTION          = "VERTICALTEXTBOX";
	String WORDART_ACTION                   = "WORDART";
	String DIAGRAM_ACTION                   = "DIAGRAM";
	String CLIPART_ACTION                   = "CLIPART";
	String PICTURE_ACTION                   = "PICTURE";
	
	

	// Format.
	String FILL_COLOR_ACTION                = "FILLCOLOR";
	String LINE_COLOR_ACTION                = "LINECOLOR";
	String FONT_COLOR_ACTION                = "FONTCOLOR";
	String LINE_STYLE_ACTION                = "LINESTYLE";
	String DASH_STYLE_ACTION                = "DASHSTYLE";
	String ARROW_STYLE_ACTION               = "ARROWSTYLE";
	String SHADOW_STYLE_ACTION              = "SHADOWSTYLE";
	/**
	 * Every other value here is its constant name without the _ACTION suffix and underscores, for
	 * example NUDGE_UP_SLIGHTLY_ACTION gives NUDGEUPSLIGHTLY; this one instead puts 3D first, so a
	 * value cannot be derived from the constant name in this case.
	 */
	String STYLE_3D_ACTION                  = "3DSTYLE";
	String SELECT_MULTIPLE_ACTION           = "SELECTMULTIPLE";
	String SHADOW_SETTINGS_ACTION           = "SHADOWSETTINGS";
	
	// Shape action types.
	// The action names for grouping
	String GROUPING_ACTION                  = "GROUPING";
	/**
	 * Values that are prefixes of others, such as GROUP of GROUPING or NUDGE of NUDGEUP, are still
	 * different names, so names must be compared whole and not by prefix.
	 */
	String GROUP_ACTION                     = "GROUP";
	String UNGROUP_ACTION                   = "UNGROUP";
	String REGROUP_ACTION                   = "REGROUP";

	// The action names for order
	String ORDER_ACTION                     = "ORDER";
	String BRING_TO_FRONT_ACTION            = "BRINGTOFRONT";
	String SEND_TO_BACK_ACTION              = "SENDTOBACK";
	String BRING_FORWARD_ACTION             = "BRINGFORWARD";
	String SEND_BACKWARD_ACTION             = "SENDBACKWARD";

	// Text, picture, format and hyperlink actions
	String ADD_TEXT_ACTION                  = "ADDTEXT";
	String EDIT_TEXT_ACTION                 = "EDITTEXT";
	String EXIT_EDIT_TEXT_ACTION            = "EXITEDITTEXT";
	String SAVE_AS_PICTURE_ACTION           = "SAVEASPICTURE";
	String ACTION_SETTINGS_ACTION           = "ACTIONSETTINGS";
	String FORMAT_OBJECT_ACTION             = "FORMATOBJECT";
	String HYPERLINK_ACTION                 = "HYPERLINK";
	String EDIT_HYPERLINK_ACTION            = "EDITHYPERLINK";
	String OPEN_HYPERLINK_ACTION            = "OPENHYPERLINK";
	String COPY_HYPERLINK_ACTION            = "COPYHYPERLINK";
	String REMOVE_HYPERLINK_ACTION          = "REMOVEHYPERLINK";

	// The action names for nudging
	String NUDGE_ACTION                     = "NUDGE";
	String NUDGE_UP_ACTION                  = "NUDGEUP";
	String NUDGE_DOWN_ACTION                = "NUDGEDOWN";
	String NUDGE_LEFT_ACTION                = "NUDGELEFT";
	String NUDGE_RIGHT_ACTION               = "NUDGERIGHT";
	/**
	 * The SLIGHTLY variants have their own names apart from the four plain directions, giving
	 * eight separate directional nudge names.
	 */
	String NUDGE_UP_SLIGHTLY_ACTION         = "NUDGEUPSLIGHTLY";
	String NUDGE_DOWN_SLIGHTLY_ACTION       = "NUDGEDOWNSLIGHTLY";
	String NUDGE_LEFT_SLIGHTLY_ACTION       = "NUDGELEFTSLIGHTLY";
	String NUDGE_RIGHT_SLIGHTLY_ACTION      = "NUDGERIGHTSLIGHTLY";

	// The action names for alignment
	String ALIGN_OR_DISTRIBUTE_ACTION       = "ALIGNORDISTRIBUTE";
	String ALIGN_LEFT_ACTION                = "ALIGNLEFT";
	String ALIGN_CENTER_ACTION              = "ALIGNCENTER";
	String ALIGN_RIGHT_ACTION               = "ALIGNRIGHT";
	String ALIGN_TOP_ACTION                 = "ALIGNTOP";
	String ALIGN_MIDDLE_ACTION              = "ALIGNMIDDLE";
	String ALIGN_BOTTOM_ACTION              = "ALIGNBOTTOM";
	/**
	 * DistributeHorizontallyAction and DistributeVerticallyAction configure themselves with these
	 * two names.
	 */
	String DISTRIBUTE_HORIZONTALLY_ACTION   = "DISTRIBUTEHORIZONTALLY";
	String DISTRIBUTE_VERTICALLY_ACTION     = "DISTRIBUTEVERTICALLY";

	// The action names for rotation
	String ROTATE_OR_FLIP_ACTION            = "ROTATEORFLIP";
	String FREE_ROTATE_ACTION               = "FREEROTATE";
	/**
	 * The digits are part of the value, so these names are exactly ROTATELEFT90 and ROTATERIGHT90.
	 */
	String ROTATE_LEFT_90_ACTION            = "ROTATELEFT90";
	String ROTATE_RIGHT_90_ACTION           = "ROTATERIGHT90";
	String FLIP_HORIZONTAL_ACTION           = "FLIPHORIZONTAL";
	String FLIP_VERTICAL_ACTION             = "FLIPVERTICAL";
	String REROUTE_CONNECTORS_ACTION        = "REROUTECONNECTORS";
	String CHANGE_AUTOSHAPES_ACTION         = "CHANGEAUTOSHAPES";
	String SET_AUTOSHAPE_DEFAULTS_ACTION    = "SETAUTOSHAPEDEFAULTS";

	// The auto shape category names, not registered to the action map.
	String LINES_ACTION                     = "LINES";
	String CONNECTORS_ACTION                = "CONNECTORS";
	String BASIC_SHAPES_ACTION              = "BASICSHAPES";
	String BLOCK_ARROWS_ACTION              = "BLOCKARROWS";
	String FLOWCHART_ACTION                 = "FLOWCHART";
	String STARS_AND_BANNERS_ACTION         = "STARSANDBANNERS";
	String CALLOUTS_ACTION                  = "CALLOUTS";
	String ACTION_BUTTONS_ACTION            = "ACTIONBUTTONS";
	String MORE_AUTOSHAPES_ACTION           = "MOREAUTOSHAPES";
	
	// Shadow actions
	String SHADOW_ON_OFF_ACTION             = "SHADOWONOFF";
	/**
	 * The shadow nudges are named NUDGESHADOW plus a direction, which keeps them distinct from the
	 * shape nudge values such as NUDGEUP.
	 */
	String NUDGE_SHADOW_UP_ACTION           = "NUDGESHADOWUP";
	String NUDGE_SHADOW_DOWN_ACTION         = "NUDGESHADOWDOWN";
	String NUDGE_SHADOW_LEFT_ACTION         = "NUDGESHADOWLEFT";
	String NUDGE_SHADOW_RIGHT_ACTION        = "NUDGESHADOWRIGHT";
	String SHADOW_COLOR_ACTION              = "SHADOWCOLOR";
}
