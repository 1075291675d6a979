package com.tf.drawing.ui.dlg;

import com.tf.common.control.TFSpinControl;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;

public class FormatPicturePane extends FormatTabPanel implements FormatDialogConstants {
	private TFSpinControl cropLeftSpin;
	private TFSpinControl cropTopSpin;
	private TFSpinControl cropRightSpin;
	private TFSpinControl cropBottomSpin;

	private JComboBox imageColorCombo;

	private JSlider imageBrightSlider;
	private JSlider imageContrastSlider;
	private TFSpinControl imageBrightSpin;
	private TFSpinControl imageContrastSpin;

	private JButton resetButton;

	public FormatPicturePane(FormatDialog dialog) {
		super(dialog);
	}

	public void refresh() {
		if (getDialog() == null) {
			return;
		}
	}

	protected void buildTab() {
		
		loadLayout("com/tf/drawing/resources/FormatPicturePane.ui",
		"com.tf.drawing.resources.DrawingDlgResource", this.getClass().getClassLoader());
		
		bindControls();
		initImageColorItems();
		initLayout();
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
	}
}
