/*
 * Shows and edits the fill, line and arrow settings of the dialog's selected shapes. buildTab
 * loads the layout, looks up the controls by id, gives them spinner models and style popups, and
 * then attaches one shared listener per group. refresh turns storeEnabled off while it copies
 * values into the controls. Each group compares the first selected shape with the rest, shows only
 * the values they all share and leaves the others blank. After that a chain of enable updates
 * runs, and the package-private accessors at the end hand fillType, lineStyleValue and several
 * controls to the listener classes.
 */
package com.tf.drawing.ui.dlg;

import com.tf.common.control.TFColorChooser;
import com.tf.common.control.TFSpinControl;
import com.tf.drawing.ShapeSelection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.FillFormat;
import com.tf.drawing.LineFormat;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.UnitConstants;
import com.tf.drawing.ui.ShapeUtils;
import com.tf.drawing.ui.StyleComboBox;
import com.tf.drawing.ui.StyleSelector;
import com.tf.drawing.util.ColorUtil;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.SpinControlUtil;
import com.tf.xcom.control.TFXColorChooser;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JSlider;
import javax.swing.SpinnerNumberModel;

public class FormatColorLinePane extends FormatTabPanel {
	private TFXColorChooser fillColorChooser;
	private JSlider fillTransparencySlider;
	private TFSpinControl fillTransparencySpin;

	private TFXColorChooser lineColorChooser;
	private StyleComboBox lineStyleCombo;
	private StyleComboBox lineDashCombo;
	private TFSpinControl lineWeightSpin;

	/**
	 * The arrow combos have package access, unlike the other controls, which are private.
	 */
	StyleComboBox arrowBeginStyleCombo;
	StyleComboBox arrowEndStyleCombo;
	StyleComboBox arrowBeginSizeCombo;
	StyleComboBox arrowEndSizeCombo;

	/**
	 * Starts at the LineFormat style default. Each refresh sets it to 0, or to the style that
	 * every selected shape shares.
	 */
	private int lineStyleValue = (Integer) LineFormat.STYLE.getDefault();
	/**
	 * It holds the fill chooser's selected index. updateFillTransparencyEnabled turns transparency
	 * off when it is 0 or 102, and it becomes -1 (or whatever index the chooser reports) when the
	 * selected fills differ.
	 */
	private int fillType; // selected fill chooser item, 102 for fill type 9

	public FormatColorLinePane(FormatDialog dialog) {
		super(dialog);
	}

	/**
	 * The layout must be loaded before bindControls can find controls by id. Models and popups are
	 * set before attachListeners, so setting them up reaches no listener. storeEnabled is turned
	 * on only at the end.
	 */
	protected void buildTab() {
		loadLayout("com/tf/drawing/resources/FormatColorLinePane.ui",
		"com.tf.drawing.resources.DrawingDlgResource", this.getClass().getClassLoader());
		bindControls();
		initControls();
		attachListeners();
		storeEnabled = true;
	}

	/**
	 * Each cast assumes the layout declares the control with that type; any other type throws
	 * ClassCastException here.
	 */
	private void bindControls() {
		fillColorChooser = (TFXColorChooser)getControl("IDC_DLG_FORMAT_FILLCOLOR");
		fillTransparencySlider = (JSlider)getControl("IDC_DLG_FORMAT_FILLTRANSPARENCY_SLIDER");
		fillTransparencySpin = (TFSpinControl)getControl("IDC_DLG_FORMAT_FILLTRANSPARENCY_SPIN");
		lineColorChooser = (TFXColorChooser)getControl("IDC_DLG_FORMAT_LINECOLOR");
		lineStyleCombo = (StyleComboBox)getControl("IDC_DLG_FORMAT_LINESTYLE");
		lineDashCombo = (StyleComboBox)getControl("IDC_DLG_FORMAT_LINEDASHED");
		lineWeightSpin = (TFSpinControl)getControl("IDC_DLG_FORMAT_LINEWEIGHT");
        arrowBeginStyleCombo = (StyleComboBox)getControl("IDC_DLG_FORMAT_ARROWBEGINSTYLE");
        arrowBeginSizeCombo = (StyleComboBox)getControl("IDC_DLG_FORMAT_ARROWBEGINSIZE");
        arrowEndStyleCombo = (StyleComboBox)getControl("IDC_DLG_FORMAT_ARROWENDSTYLE");
        arrowEndSizeCombo = (StyleComboBox)getControl("IDC_DLG_FORMAT_ARROWENDSIZE");
	}

	private void initControls() {
		fillTransparencySlider.setOpaque(false);;
        fillTransparencySlider.setFocusable(false);
		
		// create spinner models
        SpinnerNumberModel percentModel = new SpinnerNumberModel(0, 0, 100, 1);
        // Line weight runs from 0 to 1584 points. The step is 16.0 / 64 = 0.25 point, and because
        // the cast is on the numerator the division is done in floating point.
        SpinnerNumberModel weightModel = new SpinnerNumberModel((double)0, 0, (double)1584, (double)0x10/0x40);
        
        // bind spinner model to spin control 
		SpinControlUtil.setUnitType(fillTransparencySpin, UnitConstants.UNIT_PERCENT, true);
		SpinControlUtil.setModel(fillTransparencySpin, percentModel);

		// bind spinner model to spin control
		SpinControlUtil.setUnitType(lineWeightSpin, UnitConstants.UNIT_POINT, false);
		SpinControlUtil.setModel(lineWeightSpin, weightModel);
		
		// Every style popup is built with the same editor and with the combo that will show it.
		DrawingContext editor = getDialog().getEditor();

		// create line dropdown menus
		lineStyleCombo.setPopupMenu(StyleSelector.createStyleControl("LINESTYLE",
				editor, lineStyleCombo));
		lineDashCombo.setPopupMenu(StyleSelector.createStyleControl("DASHSTYLE",
				editor, lineDashCombo));
		arrowBeginStyleCombo.setPopupMenu(StyleSelector.createStyleControl(
				"BEGINARROWSTYLE", editor, arrowBeginStyleCombo));
		arrowEndStyleCombo.setPopupMenu(StyleSelector.createStyleControl("ENDARROWSTYLE",
				editor, arrowEndStyleCombo));
		arrowBeginSizeCombo.setPopupMenu(StyleSelector.createStyleControl("BEGINARROWSIZE",
				editor, arrowBeginSizeCombo));
		arrowEndSizeCombo.setPopupMenu(StyleSelector.createStyleControl("ENDARROWSIZE",
				editor, arrowEndSizeCombo));
	}
	
	/**
	 * Each group shares one listener instance across all of its controls, and each listener is
	 * built with this pane and null.
	 */
	private void attachListeners() {
		FillListener fillListener = new FillListener(this, null);
		LineStyleListener lineStyleListener = new LineStyleListener(this, null);
		ArrowActionListener arrowActionListener = new ArrowActionListener(this, null);
		ArrowStylePopupListener popupListener = new ArrowStylePopupListener(this, null);
		
		fillColorChooser.addItemListener(fillListener);
		fillTransparencySlider.addChangeListener(fillListener);
		fillTransparencySpin.addValueListener(fillListener);

		lineColorChooser.addItemListener(lineStyleListener);
		lineStyleCombo.addActionListener(lineStyleListener);
		lineDashCombo.addActionListener(lineStyleListener); 
		lineWeightSpin.addValueListener(lineStyleListener);

		arrowBeginStyleCombo.addActionListener(arrowActionListener);
		arrowEndStyleCombo.addActionListener(arrowActionListener);
		arrowBeginSizeCombo.addActionListener(arrowActionListener);
		arrowEndSizeCombo.addActionListener(arrowActionListener);

        // The change listener goes on the two arrow-style popups and the line-style popup only.
        // The arrow-size and dash popups do not get it.
        arrowBeginStyleCombo.getPopupMenu().addChangeListener(popupListener);
        arrowEndStyleCombo.getPopupMenu().addChangeListener(popupListener);
        
        lineStyleCombo.getPopupMenu().addChangeListener(popupListener);
	}
	
	/**
	 * Spin controls add their text field rather than the spin control itself.
	 */
	public List getFocusableComponents() {
		List ret = new ArrayList();
		ret.add(fillColorChooser);
		ret.add(fillTransparencySpin.textField);
		ret.add(lineColorChooser);
		ret.add(lineStyleCombo);
		ret.add(lineDashCombo);
		ret.add(lineWeightSpin.textField);
		ret.add(arrowBeginStyleCombo);
		ret.add(arrowEndStyleCombo);
		ret.add(arrowBeginSizeCombo);
		ret.add(arrowEndSizeCombo);
		return ret;
	}

	public TFColorChooser getFillColorChooser() {
		return fillColorChooser;
	}

	public TFColorChooser getLineColorChooser() {
		return lineColorChooser;
	}

	/**
	 * Sets the chooser to a custom colour and marks that custom colour as both selected and
	 * enabled.
	 */
	public void setFillColor(int r, int g, int b) {
		setColorChooser(fillColorChooser, r, g, b, true);
	}

	public void setLineColor(int r, int g, int b) {
		setColorChooser(lineColorChooser, r, g, b, true);
	}
	
	private static void setColorChooser(TFColorChooser chooser, int r, int g, int b, boolean enabled) {
		chooser.setRed(r);
		chooser.setGreen(g);
		chooser.setBlue(b);
		chooser.setCustomColorSelected(enabled);
		chooser.setCustomColorEnabled(enabled);
	}

	/**
	 * Does nothing until the pane has a dialog. If there is a selection, it updates both choosers
	 * from the format model, then selects whichever item matches each chooser's current colour.
	 */
	public void refresh() {
		if (getDialog() == null) {
			return;
		}
		
		ShapeSelection selState = getDialog().getEditor().getSelection();

		if (selState != null) {
			selState.updateColorChooser(fillColorChooser, getDialog().getFormatModel());
			selState.updateColorChooser(lineColorChooser, getDialog().getFormatModel());
		}

		fillColorChooser.selectItem(fillColorChooser.findItem(fillColorChooser.getColor()));
		lineColorChooser.selectItem(lineColorChooser.findItem(lineColorChooser.getColor()));

		// storeEnabled stays false while the groups are loaded, so control changes made here are
		// not stored back. Line must come before arrow, because updateArrowSizeEnabled reads the
		// line chooser's enabled state and selection.
		storeEnabled = false;
		updateFillFromShapes();
		updateLineFromShapes();
		updateArrowFromShapes();
		storeEnabled = true;
	}

	// Reads the fill properties of the selected shapes into the controls
	private void updateFillFromShapes() {
		// * In multiple selection mode, if the tab has different property values,
		// * input fields should be empty.
		ShapeCollection objs = dialog.getSelectedObjects();
		// With an empty selection it returns at once, so neither the controls nor their enabled
		// state change.
		if (objs == null || objs.size() < 1) {
			return;
		}
		ShapeProperties shape = objs.get(0);
		// * Shapes of type 75 without an own fill property use a detached copy
		FillFormat fill = (shape.getShapeType() == 75
				&& !shape.hasProperty(ShapeProperties.FILL_FORMAT)) ?
				(FillFormat)(shape.getFillFormat().copy()) : shape.getFillFormat();
		// setInherited(false) is called only on the value returned by copy(), never on the fill of
		// a shape that has its own fill property.
		if (shape.getShapeType() == 75
				&& !shape.hasProperty(ShapeProperties.FILL_FORMAT)) {
			fill.setInherited(false);
		}
		
		// Opacity is tracked apart from the whole fill, so transparency can still show when fills
		// differ in other ways but share one opacity.
		Double opacity = new Double(fill.getOpacity());
		// * Loop through all selected shapes to see if they have the same property values
		for (int i = 1; i < objs.size(); i++) {
			ShapeProperties _shape = objs.get(i);
			FillFormat _fill = (_shape.getShapeType() == 75
					&& !_shape.hasProperty(ShapeProperties.FILL_FORMAT)) ?
					(FillFormat)(_shape.getFillFormat().copy()) : _shape.getFillFormat();
			if (_shape.getShapeType() == 75
					&& !_shape.hasProperty(ShapeProperties.FILL_FORMAT)) {
				_fill.setInherited(false);
			}
			if (fill != null && !StyleComparisons.sameFill(fill, _fill)) {
				fill = null;
			}
			if (opacity != null && _fill.getOpacity() != opacity.doubleValue()) {
				opacity = null;
			}
			if (fill == null && opacity == null) {
				break;
			}
		}

		// With one common fill, fillType follows the chooser index that applyFillColor leaves
		// selected.
		if (fill != null) {
			ColorUtil.applyFillColor(fillColorChooser, fill, shape, getDialog().getEditor());
			// * Fill type 9 is tracked as 102, which disables transparency
			if (fill.getFillType() == 9) {
				fillType = 102;
			}
			else {
				fillType = fillColorChooser.getSelectedIndex();
			}
		}
		// * If the fills differ, clear the chooser selection.
		else {
			// Index -1 clears the chooser, and fillType is then read back from the chooser.
			fillColorChooser.setSelectedIndex(-1);
			fillType = fillColorChooser.getSelectedIndex();
		}
		// * Show the common opacity as transparency percentage.
		if (opacity != null) {
			// Converts opacity to a transparency percentage. For example, opacity 0.75 gives
			// round(100 * 0.25) = 25.
			int opac = (int) Math.round(100 * (1 - opacity.doubleValue()));
			fillTransparencySlider.setValue(opac);
			fillTransparencySpin.setValue(opac);
		}
		// * If the opacity property values of the selected shapes do not match
		else {
			// The slider cannot be blank, so it is parked at 50 while the spin is blanked.
			fillTransparencySlider.setValue(50);
			fillTransparencySpin.setBlank(true);
		}
		updateFillEnabled();
	}

	/**
	 * The fill chooser is enabled when at least one selected shape supports fill, and disabled for
	 * an empty selection. The transparency state is always recomputed afterwards.
	 */
	private void updateFillEnabled() {
		ShapeCollection objs = dialog.getSelectedObjects();
		if (objs == null || objs.size() < 1) {
			fillColorChooser.setEnabled(false);
		}
		else {
			boolean paneEnabled = false;
			for (int i = 0; i < objs.size(); i++) {
				if (ShapeChecks.supportsFill(objs.get(i))) {
					paneEnabled = true;
					break;
				}
			}
			fillColorChooser.setEnabled(paneEnabled);
		}

		updateFillTransparencyEnabled();
	}

	// * If fillType is 0 or 102, the transparency is disabled.
	void updateFillTransparencyEnabled() {
		boolean paneEnabled = fillColorChooser.isEnabled();
		if (paneEnabled) {
			// 0x66 is 102, the value fillType takes for fill type 9.
			switch (fillType) {
				case 0:
				case 0x66:
					paneEnabled = false;
					break;
				default:
					break;
			}
		}
		fillTransparencySlider.setEnabled(paneEnabled);
		fillTransparencySpin.setEnabled(paneEnabled);
	}

	// Reads the line properties of the selected shapes into the controls
	private void updateLineFromShapes() {
		// * In multiple selection mode, if the tab has different property values,
		// * input fields should be empty.
		ShapeCollection objs = dialog.getSelectedObjects();
		if (objs == null || objs.size() < 1) {
			return;
		}
		ShapeProperties shape = objs.get(0);
		// Shapes of type 75 that have no line property of their own are read through a copy, the
		// same way as for fill.
		LineFormat line = (shape.getShapeType() == 75
				&& !shape.hasProperty(ShapeProperties.LINE_FORMAT)) ?
				(LineFormat)(shape.getLineFormat().copy()) : shape.getLineFormat();
		if (shape.getShapeType() == 75
				&& !shape.hasProperty(ShapeProperties.LINE_FORMAT)) {
			line.setInherited(false);
		}
		
		// Four values are tracked separately: the whole line (for its colour), the style, the dash
		// preset and the weight.
		Integer lStyle = new Integer(line.getLineStyle());
		// The dash preset combines the dash style and cap style into one index. Every shape is
		// converted the same way before the indexes are compared.
		Integer lDash = new Integer(ShapeUtils.toDashPreset(line.getDashStyle(), line.getCapStyle()));
		Double lWeight = new Double(line.getLineWeight());
		// * Loop through all selected shapes to see if they have the same property values
		for (int i = 1; i < objs.size(); i++) {
			ShapeProperties _shape = objs.get(i);
			LineFormat _line = (_shape.getShapeType() == 75
					&& !_shape.hasProperty(ShapeProperties.LINE_FORMAT)) ?
					(LineFormat)(_shape.getLineFormat().copy()) : _shape.getLineFormat();
			if (_shape.getShapeType() == 75
					&& !_shape.hasProperty(ShapeProperties.LINE_FORMAT)) {
				_line.setInherited(false);
			}
			
			if (line != null && !StyleComparisons.sameLine(line, _line)) {
				line = null;
			}
			if (lStyle != null && _line.getLineStyle() != lStyle.intValue()) {
				lStyle = null;
			}
			if (lDash != null
					&& ShapeUtils.toDashPreset(_line.getDashStyle(), _line.getCapStyle())
					!= lDash.intValue()) {
				lDash = null;
			}
			if (lWeight != null && _line.getLineWeight() != lWeight.doubleValue()) {
				lWeight = null;
			}
			if (line == null && lStyle == null && lDash == null && lWeight == null) {
				break;
			}
		}

		if (line != null) {
			ColorUtil.applyLineColor(lineColorChooser, line, shape, getDialog().getEditor());
		}
		else {
			lineColorChooser.setSelectedIndex(-1);
		}

		// -1 leaves the style combo without a selection or icon. Style 0 needs a shared weight to
		// pick both a preset and an icon. Any other style only picks an icon by style (with weight
		// 0), so the combo shows that icon but has no selected item.
		int preset = -1;
		int showIndex = -1;
		lineStyleValue = 0;
		if (lStyle != null) {
			if (lStyle.intValue() == 0) {
				if (lWeight != null) {
					preset = ShapeUtils.findPresetIndex(lStyle.intValue(), lWeight.doubleValue());
					showIndex = ShapeUtils.toPresetByLength(lStyle.intValue(), lWeight.doubleValue());
				}
			}
			else {
				showIndex = ShapeUtils.toPresetByLength(lStyle.intValue(), 0);
			}
			lineStyleValue = lStyle;			
		}
		lineStyleCombo.setSelectedIndex(preset);
		lineStyleCombo.updateDisplayIconAt(showIndex);
		// The shared dash preset is used directly as the dash combo index.
		if (lDash != null) {
			lineDashCombo.setSelectedIndex(lDash.intValue());
		}
		else {
			lineDashCombo.clearSelection();
		}
		if (lWeight != null) {
			lineWeightSpin.setValue(lWeight);
		}
		else {
			lineWeightSpin.setBlank(true);
		}
		updateLineEnabled();
	}

	/**
	 * The line chooser is enabled when any selected shape supports lines, and disabled for an
	 * empty selection.
	 */
	private void updateLineEnabled() {
		ShapeCollection objs = dialog.getSelectedObjects();
		if (objs == null || objs.size() < 1) {
			lineColorChooser.setEnabled(false);
		}
		else {
			boolean paneEnabled = false;
			for (int i = 0; i < objs.size(); i++) {
				if (ShapeChecks.supportsLine(objs.get(i))) {
					paneEnabled = true;
					break;
				}
			}
			lineColorChooser.setEnabled(paneEnabled);
		}

		updateLineDetailEnabled();
	}

	// * Determines whether line detail options should be enabled
	void updateLineDetailEnabled() {
		// The detail controls need an enabled line chooser whose selection is not index 0.
		boolean detailEnabled =
				lineColorChooser.isEnabled() && (lineColorChooser.getSelectedIndex() != 0);
		boolean typeCheck = false;

		// The shape types are scanned only when the details are enabled, so the style combo also
		// needs at least one shape whose type supports line styles.
		if (detailEnabled) {
			ShapeCollection objs = dialog.getSelectedObjects();
			for (int i = 0; i < objs.size(); i++) {
				if (ShapeChecks.supportsLineType(objs.get(i).getShapeType())) {
					typeCheck = true;
					break;
				}
			}
		}

		lineDashCombo.setEnabled(detailEnabled);
		lineWeightSpin.setEnabled(detailEnabled);
		// * The line style combo additionally depends on the shape type.
		lineStyleCombo.setEnabled(typeCheck);
	}

	// Reads the arrow properties of the selected shapes into the controls
	private void updateArrowFromShapes() {
		// * In multiple selection mode, if the tab has different property values,
		// * input fields should be empty.
		ShapeCollection objs = dialog.getSelectedObjects();

		if (objs == null || objs.size() < 1) {
			return;
		}

		// Arrows read each shape's own LineFormat, with no copy even for type 75 shapes.
		LineFormat line = objs.get(0).getLineFormat();
		// Each end is compared by a style index and by one index that combines arrow width and
		// length.
		Integer beginStyle = new Integer(ShapeUtils.toStyleIndex(line.getBeginArrowStyle()));
		Integer beginSize = new Integer(ShapeUtils.toCombinedIndex(line.getBeginArrowWidth(),
				line.getBeginArrowLength()));
		Integer endStyle = new Integer(ShapeUtils.toStyleIndex(line.getEndArrowStyle()));
		Integer endSize = new Integer(ShapeUtils.toCombinedIndex(line.getEndArrowWidth(),
				line.getEndArrowLength()));

		// * Loop through all selected shapes to see if they have the same property values
		for (int i = 1; i < objs.size(); i++) {
			line = objs.get(i).getLineFormat();
			if (beginStyle != null
					&& ShapeUtils.toStyleIndex(line.getBeginArrowStyle())
					!= beginStyle.intValue()) {
				beginStyle = null;
			}
			if (beginSize != null
					&& ShapeUtils.toCombinedIndex(line.getBeginArrowWidth(),line.getBeginArrowLength())
					!= beginSize.intValue()) {
				beginSize = null;
			}
			if (endStyle != null
					&& ShapeUtils.toStyleIndex(line.getEndArrowStyle())
					!= endStyle.intValue()) {
				endStyle = null;
			}
			if (endSize != null
					&& ShapeUtils.toCombinedIndex(line.getEndArrowWidth(), line.getEndArrowLength())
					!= endSize.intValue()) {
				endSize = null;
			}
			if (line == null && beginSize == null && beginSize == null
					&& endStyle == null && endSize == null) {
				break;
			}
		}

		if (beginStyle != null) {
			arrowBeginStyleCombo.setSelectedIndex(beginStyle.intValue());
		}
		else {
			arrowBeginStyleCombo.clearSelection();
		}
		
		// A size combo gets a selection only when its style combo has one.
		if (beginSize != null && arrowBeginStyleCombo.hasSelection()) {
			arrowBeginSizeCombo.setSelectedIndex(beginSize.intValue());
		}
		else {
			arrowBeginSizeCombo.clearSelection();
		}
		
		if (endStyle != null) {
			arrowEndStyleCombo.setSelectedIndex(endStyle.intValue());
		}
		else {
			arrowEndStyleCombo.clearSelection();
		}
		
		if (endSize != null && arrowEndStyleCombo.hasSelection()) {
			arrowEndSizeCombo.setSelectedIndex(endSize.intValue());
		}
		else {
			arrowEndSizeCombo.clearSelection();
		}
		
		updateArrowEnabled();
	}

	/**
	 * With an empty selection it returns and leaves the arrow controls' enabled state as it was.
	 */
	private void updateArrowEnabled() {
		ShapeCollection objs = dialog.getSelectedObjects();
		if (objs == null || objs.size() < 1) {
			return;
		}

		// The rest of the selection is checked only when the first shape has no arrow support. One
		// supporting shape is enough to enable both style combos.
		boolean bSupports = ShapeChecks.supportsArrows(objs.get(0));
		if (!bSupports) {
			ShapeProperties shape;

			for (int i = 1; i < objs.size(); ++i) {
				shape = objs.get(i);
				if (shape != null && ShapeChecks.supportsArrows(shape)) {
					bSupports = true;
					break;
				}
			}
		}

		arrowBeginStyleCombo.setEnabled(bSupports);
		arrowEndStyleCombo.setEnabled(bSupports);
		updateArrowSizeEnabled();
	}

	// * If the line is set to None, the arrow style and ArrowSize are disabled.
	void updateArrowSizeEnabled() {
		boolean lineEnabled = lineColorChooser.isEnabled()
				&& lineColorChooser.getSelectedIndex() != 0;
		
		// This can only disable a style combo that is already enabled; it never enables one.
		if (arrowBeginStyleCombo.isEnabled()) {
			arrowBeginStyleCombo.setEnabled(lineEnabled);
		}
		if (arrowEndStyleCombo.isEnabled()) {
			arrowEndStyleCombo.setEnabled(lineEnabled);
		}

		// A size combo is enabled only when its style combo is enabled and its style index is not
		// 0.
		boolean beginEnabled =
				arrowBeginStyleCombo.isEnabled() && arrowBeginStyleCombo.getSelectedIndex() != 0;
		boolean endEnabled =
				arrowEndStyleCombo.isEnabled() && arrowEndStyleCombo.getSelectedIndex() != 0;

		arrowBeginSizeCombo.setEnabled(beginEnabled);
		arrowEndSizeCombo.setEnabled(endEnabled);
	}

	// access for the listeners FillListener and LineStyleListener
	int getFillType() { return fillType; }
	void setFillType(int fillType) { this.fillType = fillType; }
	JSlider getFillTransparencySlider() { return fillTransparencySlider; }
	TFSpinControl getFillTransparencySpin() { return fillTransparencySpin; }
	TFSpinControl getLineWeightSpin() { return lineWeightSpin; }
	StyleComboBox getLineStyleCombo() { return lineStyleCombo; }
	int getLineStyleValue() { return lineStyleValue; }
	void setLineStyleValue(int lineStyleValue) { this.lineStyleValue = lineStyleValue; }
}
