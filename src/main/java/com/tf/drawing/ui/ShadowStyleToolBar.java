/*
 * Fills the shadow-style popup selector: a full-width No Shadow toggle, twenty preset buttons laid
 * out four per row in a GridBagLayout, a separator, and a button bound to the context's
 * SHADOWSETTINGS action. Preset action commands join SHADOWSTYLE with the preset number 1 to 20,
 * and the No Shadow toggle uses 0. enableForSelection disables everything and then re-enables the
 * preset groups that the selected shapes' types and their fill and line visibility permit.
 * loadStyleFromSelection marks a preset only when every selected shape has the same shadow.
 */
package com.tf.drawing.ui;

import com.tf.common.control.TFButton;
import com.tf.common.control.TFToggleButton;
import com.tf.common.swing.IconLoader;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.action.ShapeResources;
import com.tf.drawing.util.ShapeChecks;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JSeparator;

/**
 * A style control that lets the shadow style be set.
 */
class ShadowStyleToolBar extends StyleSelector {
	// Buttons //
	private TFToggleButton noShadowButton;
	/**
	 * This button is built from the context action, so its text, icon and enabled state follow
	 * that action.
	 */
	private TFButton shadowSettingsButton;

	/**
	 * Constructor that takes a context, a parentComponent, and an actionListener
	 * over its controls events.
	 */
	public ShadowStyleToolBar(DrawingContext drawingContext,
			Component parentComponent, ActionListener actionListener) {
		super(drawingContext, parentComponent, actionListener);
	}

	/**
	 * The popup contents and their GridBag constraints are built in order: the No Shadow row, five
	 * rows of presets, then the separator and the settings button.
	 */
	protected void initButtons() {
		// The No Shadow button

		noShadowButton = new TFToggleButton(ShapeResources.getLabel("NOSHADOW"));

		// Clearing the icon makes No Shadow a text-only toggle.
		noShadowButton.setIcon(null);
		noShadowButton.setToolTipText(ShapeResources.getTooltip("NOSHADOW"));
		noShadowButton.setActionCommand(ShapeUtils.joinKeyValue(
				"SHADOWSTYLE", 0));

		// No Shadow reports to both the selector's itemListener and its actionHandler.
		noShadowButton.addActionListener(itemListener);
		noShadowButton.addActionListener(actionHandler);

		// The shadow settings button

		Action shadowSettingsAction = context.getActionMap().get("SHADOWSETTINGS");

		shadowSettingsButton = new TFButton(shadowSettingsAction);

		// Besides running its own action, a click on the settings button is also passed to
		// actionHandler.
		shadowSettingsButton.addActionListener(actionHandler);

		// The style buttons

		AbstractButton[] buttons = new AbstractButton[20];

		String sPicturePath = ShapeResources.getPopupImagePath("SHADOWSTYLE");

		// A single image is cut into 1 row of 20 icons of ICON_SIZE. The disabled set is loaded
		// from the path returned by toDisabledName, using the same grid.
		Icon icons[] = IconLoader.loadIconGrid(sPicturePath,
				StyleSelector.class, 1, 20,
				DrawingUiConstants.ICON_SIZE.width, DrawingUiConstants.ICON_SIZE.height);
		Icon disabledIcons[] = IconLoader.loadIconGrid(toDisabledName(sPicturePath),
				StyleSelector.class, 1, 20,
				DrawingUiConstants.ICON_SIZE.width, DrawingUiConstants.ICON_SIZE.height);

		GridBagLayout gridLayout = new GridBagLayout();
		GridBagConstraints gridConstraints = new GridBagConstraints();
		// With 4 buttons per row, the 20 presets make 5 rows.
		int buttonsPerRow = 4;

		setLayout(gridLayout);
		gridConstraints.fill = GridBagConstraints.BOTH;
		// Components that fill a whole row get weightx 4 and gridwidth REMAINDER. The presets
		// reset weightx to 1.0 below.
		gridConstraints.weightx =4;
		gridConstraints.gridwidth = GridBagConstraints.REMAINDER;

		gridLayout.setConstraints(noShadowButton, gridConstraints);
		addButton(noShadowButton);
		gridConstraints.weightx = 1.0;

		// The icon files are not in menu order, hence the remapped indices.
		buttons[0] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 1), icons[0],
				disabledIcons[0], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 1");

		buttons[1] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 2), icons[1],
				disabledIcons[1], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 2");

		buttons[2] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 3), icons[2],
				disabledIcons[2], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 3");

		buttons[3] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 4), icons[3],
				disabledIcons[3], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 4");

		// Worked mapping: presets 1–4 use icons 0–3, presets 5–8 use icons 10–13, 9–12 use 4–7,
		// 13–16 use 14–17, 17–18 use 8–9, and 19–20 use 18–19.
		buttons[4] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 5), icons[10],
				disabledIcons[10], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 5");

		buttons[5] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 6), icons[11],
				disabledIcons[11], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 6");

		buttons[6] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 7), icons[12],
				disabledIcons[12], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 7");

		buttons[7] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 8), icons[13],
				disabledIcons[13], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 8");

		buttons[8] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 9), icons[4],
				disabledIcons[4], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 9");

		buttons[9] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 10), icons[5],
				disabledIcons[5], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 10");

		buttons[10] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 11), icons[6],
				disabledIcons[6], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 11");

		buttons[11] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 12), icons[7],
				disabledIcons[7], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 12");

		buttons[12] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 13), icons[14],
				disabledIcons[14], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 13");

		buttons[13] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 14), icons[15],
				disabledIcons[15], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 14");

		buttons[14] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 15), icons[16],
				disabledIcons[16], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 15");

		buttons[15] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 16), icons[17],
				disabledIcons[17], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 16");

		buttons[16] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 17), icons[8],
				disabledIcons[8], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 17");

		buttons[17] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 18), icons[9],
				disabledIcons[9], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 18");

		buttons[18] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 19), icons[18],
				disabledIcons[18], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 19");

		buttons[19] = createButton(ShapeUtils.joinKeyValue("SHADOWSTYLE", 20), icons[19],
				disabledIcons[19], ShapeUtils.addDimensions(DrawingUiConstants.ICON_SIZE,
						DrawingUiConstants.ICON_MARGIN), false, ShapeResources.getTooltip("SHADOWSTYLEITEM")
						+ " 20");

		for (int i = 0; i < buttons.length; i++) {
			// When (i + 1) is a multiple of 4, the cell ends its row. For example, i = 0, 1 and 2
			// get width 1, and i = 3 gets REMAINDER.
			if (((i + 1) % buttonsPerRow) == 0) {
				gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
			} else {
				gridConstraints.gridwidth = 1;
			}

			gridLayout.setConstraints(buttons[i], gridConstraints);
			addButton(buttons[i]);
		}
		// The last loop pass, i = 19, left gridwidth at REMAINDER, so the separator and the
		// settings button each span a full row.
		gridConstraints.weightx =4;
		JSeparator sep = new JSeparator();
		gridLayout.setConstraints(sep, gridConstraints);
		add(sep);
		
		gridLayout.setConstraints(shadowSettingsButton, gridConstraints);
		add(shadowSettingsButton);
		
	}

	protected void enableForSelection(ShapeCollection selection) {
		// Everything is disabled first, so an empty or null selection leaves the whole popup
		// disabled.
		setEnabled(false);

		if (selection == null || selection.size() < 1) {

			return;
		}

		// Entry 0 of the selector's buttons array is enabled for any non-empty selection, before
		// any shape is checked.
		buttons[0].setEnabled(true);
		// The flags are combined across all shapes, so a group is enabled if any one selected
		// shape allows it.
		boolean offsetAllowed = false, perspectiveAllowed = false, embossAllowed = false, doubleAllowed = false;

		for (int i = 0; i < selection.size(); ++i) {
			ShapeProperties shapeProperty = selection.get(i);

			if (shapeProperty != null) {
				// Null shapes and shapes that fail supportsShadow contribute nothing.
				if (ShapeChecks.supportsShadow(shapeProperty)) {
					// Groups allow offset, double and emboss shadows, but not perspective.
					if (shapeProperty instanceof GroupShape) {
						offsetAllowed = true;
						doubleAllowed = true;
						embossAllowed = true;
					} else {
						int type = shapeProperty.getShapeType();

						// Lines, connectors and the listed shape types get the same three groups
						// as a group shape.
						if (ShapeChecks.isLineType(type) || ShapeChecks.isConnector(type)
								|| type == 19
								|| type == 75
								|| type == 85
								|| type == 86
								|| type == 87
								|| type == 88
								|| type == 99) {
							offsetAllowed = true;
							doubleAllowed = true;
							embossAllowed = true;
						} else if ((type != 202)
								&& (shapeProperty.getClientTextbox() == null)) {
							if (shapeProperty.getFillFormat().isFilled() || shapeProperty.getLineFormat().isVisible()) {
								offsetAllowed = true;
								perspectiveAllowed = true;
								doubleAllowed = true;
								embossAllowed = true;
							}
						} else {
							offsetAllowed = true;

							if (shapeProperty.getFillFormat().isFilled()) {
								doubleAllowed = true;
								embossAllowed = true;
							}

							if (shapeProperty.getLineFormat().isVisible()) {
								perspectiveAllowed = true;
								doubleAllowed = true;
								embossAllowed = true;
							}
						}
					}
				}
			}
		}

		// Each flag is passed to enableStyleButtons as the shadow type that
		// ShapeUtils.toShadowType must return for a preset to be enabled.
		if (offsetAllowed) {
			enableStyleButtons(0);
		}

		if (perspectiveAllowed) {
			enableStyleButtons(2);
		}

		if (doubleAllowed) {
			enableStyleButtons(1);
		}

		if (embossAllowed) {
			enableStyleButtons(5);
		}
	}

	protected void enableStyleButtons(int shadowType) {
		// For each preset number from 1 to 20, the button at that index is enabled when the
		// preset's type matches shadowType. Null entries are skipped.
		for (int i = 1; i < 21; i++) {
			int presetType = ShapeUtils.toShadowType(i);

			if ((presetType == shadowType) && (buttons[i] != null)) {
				buttons[i].setEnabled(true);
			}
		}
	}

	protected void loadStyleFromSelection(ShapeCollection selection) {
		// Any earlier mark is cleared first, so an empty selection or a first shape without a
		// shadow format leaves nothing selected.
		clearSelection();

		if ((selection == null) || (selection.size() <= 0)) {
			return;
		}

		ShadowFormat shadow = selection.get(0).getShadowFormat();

		if (shadow == null) {
			return;
		}

		boolean shadowIsSame = true;

		// A later shape with no shadow format, or one whose style differs by isSameStyle, blocks
		// the mark. For example, three shapes whose shadows all match mark the first shape's
		// preset, but if the second shape has a null format nothing is marked.
		for (int i = 1; i < selection.size(); ++i) {
			ShadowFormat otherShadow = selection.get(i).getShadowFormat();

			if (otherShadow != null) {
				if (!ShapeUtils.isSameStyle(shadow, otherShadow)) {
					shadowIsSame = false;
				}
			} else {
				shadowIsSame = false;
			}
		}

		if (shadowIsSame) {
			// getPresetIndex converts the shared ShadowFormat into the index passed to
			// setSelectedIndex.
			setSelectedIndex(ShapeUtils.getPresetIndex(shadow));
		}
	}
}
