/*
 * Shows and edits the crop, colour mode, brightness and contrast of the pictures in the dialog's
 * selection. refresh loads the controls from the first picture it finds, with storeEnabled off.
 * Each edit is then merged into one BlipProperties that is kept through putProperty. Crop sides
 * are kept as twips in the crop field, and applyProperties turns them into each picture's own
 * relative crop bounds. setImageControl keeps each slider and its spin showing the same percentage
 * and converts that percentage into the stored brightness or contrast.
 */
package com.tf.drawing.ui.dlg;

import com.tf.common.control.TFSpinControl;
import com.tf.common.control.event.ValueChangeEvent;
import com.tf.common.control.event.ValueChangeListener;
import com.tf.common.imageutil.ImageBuffer;
import com.tf.drawing.BlipProperties;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.RelativeRectangle;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.UnitConstants;
import com.tf.drawing.util.ImageUtil;
import com.tf.drawing.util.ShapeChecks;
import com.tf.drawing.util.SpinControlUtil;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FormatPicturePane extends FormatTabPanel implements FormatDialogConstants {
	private TFSpinControl cropLeftSpin;
	private TFSpinControl cropTopSpin;
	private TFSpinControl cropRightSpin;
	private TFSpinControl cropBottomSpin;
	private TFSpinControl[] cropSpins;

	private JComboBox imageColorCombo;

	private JSlider imageBrightSlider;
	private JSlider imageContrastSlider;
	private TFSpinControl imageBrightSpin;
	private TFSpinControl imageContrastSpin;

	private JButton resetButton;

	/** twips cropped from each side of the picture as set on the tab, Integer.MIN_VALUE for a side left alone */
	private Insets crop;

	public FormatPicturePane(FormatDialog dialog) {
		super(dialog);
	}

	/**
	 * Shows the crop, colour mode, brightness and contrast of the first selected picture.
	 */
	public void refresh() {
		if (getDialog() == null) {
			return;
		}
		// Every side is reset to Integer.MIN_VALUE, so a side the user does not touch keeps each
		// picture's old bound when the crop is applied.
		crop = new Insets(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
		storeEnabled = false;
		// The crop spins switch to whatever unit the settings currently use before any value is
		// shown.
		for (int i = 0; i < cropSpins.length; i++) {
			SpinControlUtil.setUnit(cropSpins[i], getSettings().getUnitType());
		}
		ShapeCollection selection = getDialog().getSelectedObjects();
		// Only the first picture in the selection is shown, and the loop breaks after it. A
		// selection with no pictures leaves the controls as they were.
		for (int i = 0; selection != null && i < selection.size(); i++) {
			ShapeProperties shape = selection.get(i);
			if (ShapeChecks.isPicture(shape.getShapeType())) {
				BlipProperties blip = shape.getBlipProperty();
				RelativeRectangle bounds = blip.getCropBounds();
				Dimension size = getImageSize(shape);
				// The crop bounds are fractions of the picture. For example, with a width of 1440
				// twips, a left bound of 0.1 gives 144 twips and a right bound of 0.9 gives (1 -
				// 0.9) * 1440 = 144 twips.
				cropLeftSpin.setValue(getSettings().toDisplayUnits((int) Math.round(bounds.getLeft() * size.width)));
				cropTopSpin.setValue(getSettings().toDisplayUnits((int) Math.round(bounds.getTop() * size.height)));
				cropRightSpin.setValue(getSettings().toDisplayUnits((int) Math.round((1 - bounds.getRight()) * size.width)));
				cropBottomSpin.setValue(getSettings().toDisplayUnits((int) Math.round((1 - bounds.getBottom()) * size.height)));
				// Office's percentages: brightness 50 and contrast 50 leave the picture as it is
				int brightness = (int) Math.round(blip.getBrightness() * 100 + 50);
				double contrast = blip.getContrast();
				// Contrast up to 1 maps to c * 50. Above 1 it maps to 100 - 50 / c, so 2 gives 75.
				int contrastPercent = (int) Math.round(contrast <= 1 ? contrast * 50 : 100 - 50 / contrast);
				setImageControl(imageBrightSpin, brightness);
				setImageControl(imageContrastSpin, contrastPercent);
				// Bi-level wins over grayscale. The washout item is picked only when the
				// percentages are exactly 85 and 15.
				imageColorCombo.setSelectedIndex(blip.getBiLevel() ? 2 : blip.getGrayscale() ? 1
						: brightness == 85 && contrastPercent == 15 ? 3 : 0);
				break;
			}
		}
		storeEnabled = true;
	}

	/**
	 * @return the size of the shape's picture in twips, as it was inserted
	 */
	private Dimension getImageSize(ShapeProperties shape) {
		// When the registry has no image at that index, the shape's current bounds are used as the
		// picture size instead.
		ImageBuffer image = getDialog().getFormatModel().getResources().getImageRegistry()
				.getImage(shape.getBlipProperty().getImageIndex());
		return image != null ? ImageUtil.getSize(image) : getView().getShapeBounds(shape).getSize();
	}

	/**
	 * Shows a brightness or contrast percentage on both its slider and spin, and stores it unless the tab is
	 * being refreshed.
	 * @param control the slider or spin of the value
	 */
	private void setImageControl(Object control, int percent) {
		// storeEnabled is off while both controls are set, so the listeners they trigger store
		// nothing. It is restored before the store, so a value is stored only if storing was on
		// when this method was entered.
		boolean store = storeEnabled;
		storeEnabled = false;
		if (control == imageBrightSlider || control == imageBrightSpin) {
			imageBrightSlider.setValue(percent);
			imageBrightSpin.setValue(percent);
			storeEnabled = store;
			// Percent 70 is stored as 0.2, the inverse of the mapping in refresh.
			putBlipProperty(BlipProperties.brightness, new Double((percent - 50) / 100d));
		} else {
			imageContrastSlider.setValue(percent);
			imageContrastSpin.setValue(percent);
			storeEnabled = store;
			putBlipProperty(BlipProperties.contrast,
					new Double(percent <= 50 ? percent / 50d : Math.min(50d / (100 - percent), 32767)));
		}
	}

	/**
	 * Stores a picture setting with those already set on the tab.
	 */
	private void putBlipProperty(PropertyKey key, Object value) {
		// During refresh, or while setImageControl is setting controls, nothing is stored.
		if (!storeEnabled) {
			return;
		}
		// The new setting is added to any picture settings the tab already holds, so earlier edits
		// are kept.
		BlipProperties blip = (BlipProperties) getProperty(ShapeProperties.blipProperty);
		if (blip == null) {
			blip = new BlipProperties();
		}
		blip.setProperty(key, value);
		putProperty(ShapeProperties.blipProperty, blip);
	}

	/**
	 * Puts the picture settings of the tab into the hashtable, the crop as the part of this shape's picture left.
	 */
	public void applyProperties(ShapeProperties shape, Hashtable ht) {
		// The picture settings are removed from the table when there are none or the shape is not
		// a picture.
		BlipProperties blip = (BlipProperties) ht.get(ShapeProperties.blipProperty);
		if (blip == null || !ShapeChecks.isPicture(shape.getShapeType())) {
			ht.remove(ShapeProperties.blipProperty);
			return;
		}
		// Each shape works on a duplicate, so the crop worked out for one picture does not change
		// the shared settings.
		blip = (BlipProperties) blip.duplicate();
		if (blip.hasProperty(BlipProperties.cropBounds)) {
			RelativeRectangle old = shape.getBlipProperty().getCropBounds();
			Dimension size = getImageSize(shape);
			// A side set on the tab becomes a fraction of this picture. For example, 144 twips on
			// a 1440-twip width gives a left bound of 0.1 and a right bound of 1 - 0.1 = 0.9.
			double left = crop.left == Integer.MIN_VALUE ? old.getLeft() : crop.left / (double) size.width;
			double top = crop.top == Integer.MIN_VALUE ? old.getTop() : crop.top / (double) size.height;
			double right = crop.right == Integer.MIN_VALUE ? old.getRight() : 1 - crop.right / (double) size.width;
			double bottom = crop.bottom == Integer.MIN_VALUE ? old.getBottom() : 1 - crop.bottom / (double) size.height;
			// a crop that leaves nothing of the picture is refused
			blip.setCropBounds(left < right && top < bottom ? new RelativeRectangle(left, top, right, bottom) : old);
		}
		ht.put(ShapeProperties.blipProperty, blip);
	}

	protected void buildTab() {
		
		loadLayout("com/tf/drawing/resources/FormatPicturePane.ui",
		"com.tf.drawing.resources.DrawingDlgResource", this.getClass().getClassLoader());
		
		// initLayout builds the cropSpins array, which refresh and the reset button both rely on.
		bindControls();
		initImageColorItems();
		initLayout();
		attachListeners();
	}
	
	private void bindControls() { 
		cropLeftSpin = (TFSpinControl) getControl("IDC_DLG_FORMAT_CROPLEFT");
		cropTopSpin = (TFSpinControl) getControl("IDC_DLG_FORMAT_CROPTOP");
		cropRightSpin = (TFSpinControl) getControl("IDC_DLG_FORMAT_CROPRIGHT");
		cropBottomSpin = (TFSpinControl) getControl("IDC_DLG_FORMAT_CROPBOTTOM");
	
		imageColorCombo = (JComboBox) getControl("IDC_DLG_FORMAT_IMAGECOLORCOMBO");
	
		imageBrightSlider = (JSlider) getControl("IDC_DLG_FORMAT_IMAGEBRIGHTSLIDER");
		imageBrightSpin = (TFSpinControl) getControl("IDC_DLG_FORMAT_IMAGEBRIGHTSPIN");
	
		imageContrastSlider = (JSlider) getControl("IDC_DLG_FORMAT_IMAGECONTRASTSLIDER");
		imageContrastSpin = (TFSpinControl) getControl("IDC_DLG_FORMAT_IMAGECONTRASTSPIN");
	
		resetButton = (JButton) getControl("IDC_DLG_FORMAT_PICTUREBUTTTON_RESET");
	}
	
	private void initImageColorItems() {
		// init combobox items
		Vector items = new Vector();
		items.add(getString("IDS_DLG_FORMAT_IMAGECOLOR_ITEM_AUTOMATIC"));
		items.add(getString("IDS_DLG_FORMAT_IMAGECOLOR_ITEM_GRAYSCALE"));
		items.add(getString("IDS_DLG_FORMAT_IMAGECOLOR_ITEM_BLACKNWHITE"));
		items.add(getString("IDS_DLG_FORMAT_IMAGECOLOR_ITEM_WASHOUT"));
		imageColorCombo.setModel(new DefaultComboBoxModel(items));
	}
	
	private void initLayout() {
		cropSpins = new TFSpinControl[] {cropLeftSpin, cropTopSpin, cropRightSpin, cropBottomSpin};
		for (int i = 0; i < cropSpins.length; i++) {
			// Each crop side uses a model from 0 to 55.88 in steps of 0.1. refresh then sets the
			// unit shown.
			SpinControlUtil.setModel(cropSpins[i], new SpinnerNumberModel(0.0, 0.0, 55.88, 0.1));
		}
		SpinControlUtil.setUnitType(imageBrightSpin, UnitConstants.UNIT_PERCENT, true);
		SpinControlUtil.setModel(imageBrightSpin, new SpinnerNumberModel(50, 0, 100, 1));
		SpinControlUtil.setUnitType(imageContrastSpin, UnitConstants.UNIT_PERCENT, true);
		SpinControlUtil.setModel(imageContrastSpin, new SpinnerNumberModel(50, 0, 100, 1));
	}

	private void attachListeners() {
		ValueChangeListener cropListener = new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent e) {
				// The spin shows display units, and the crop is kept in internal units.
				int value = getSettings().toInternalUnits(((TFSpinControl) e.getSource()).getValue());
				if (e.getSource() == cropLeftSpin) {
					crop.left = value;
				} else if (e.getSource() == cropTopSpin) {
					crop.top = value;
				} else if (e.getSource() == cropRightSpin) {
					crop.right = value;
				} else {
					crop.bottom = value;
				}
				// the crop of each picture is worked out from these sides when it is applied
				putBlipProperty(BlipProperties.cropBounds, RelativeRectangle.UNIT);
			}
		};
		cropLeftSpin.addValueListener(cropListener);
		cropTopSpin.addValueListener(cropListener);
		cropRightSpin.addValueListener(cropListener);
		cropBottomSpin.addValueListener(cropListener);

		ValueChangeListener spinListener = new ValueChangeListener() {
			public void valueChanged(ValueChangeEvent e) {
				// The spin's value is rounded to a whole percentage before both of its controls
				// are set.
				setImageControl(e.getSource(), (int) Math.round(((TFSpinControl) e.getSource()).getValue()));
			}
		};
		imageBrightSpin.addValueListener(spinListener);
		imageContrastSpin.addValueListener(spinListener);

		ChangeListener sliderListener = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Slider changes made by refresh, or by setImageControl itself, are ignored.
				if (storeEnabled) {
					setImageControl(e.getSource(), ((JSlider) e.getSource()).getValue());
				}
			}
		};
		imageBrightSlider.addChangeListener(sliderListener);
		imageContrastSlider.addChangeListener(sliderListener);

		imageColorCombo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int index = imageColorCombo.getSelectedIndex();
				// Both flags are written on every selection change, so picking one mode clears the
				// other.
				putBlipProperty(BlipProperties.grayscale, Boolean.valueOf(index == 1));
				putBlipProperty(BlipProperties.biLevel, Boolean.valueOf(index == 2));
				// The washout percentages are applied only when storing is on, which keeps refresh
				// from re-applying them.
				if (index == 3 && storeEnabled) {
					// Washout is Office's brightness 85%, contrast 15%
					setImageControl(imageBrightSpin, 85);
					setImageControl(imageContrastSpin, 15);
				}
			}
		});

		resetButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < cropSpins.length; i++) {
					// fireValueChanged runs the crop listener for each side, which records 0 twips
					// and marks the crop as set.
					cropSpins[i].setValue(0);
					cropSpins[i].fireValueChanged();
				}
				imageColorCombo.setSelectedIndex(0);
				// Resets to colour mode 0 and to 50 percent brightness and contrast, which map to
				// a stored brightness of 0 and a contrast of 1.
				setImageControl(imageBrightSpin, 50);
				setImageControl(imageContrastSpin, 50);
			}
		});
	}
}
