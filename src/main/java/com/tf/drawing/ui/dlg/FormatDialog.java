package com.tf.drawing.ui.dlg;

import com.tf.common.control.TFColorChooser;
import com.tf.common.control.TFSpinControl;
import com.tf.common.dlgs.ResourceDialog;
import com.tf.drawing.Copyable;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.CanvasView;
import com.tf.drawing.action.ShapeResources;
import com.tf.drawing.handler.HandlerEditEvent;
import com.tf.drawing.ui.ListFocusTraversalPolicy;
import com.tf.drawing.util.ShapeChecks;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.undo.CompoundEdit;

/**
 * The Dialog for shape format
 */
public class FormatDialog extends ResourceDialog implements ActionListener,
		FormatDialogConstants {

	/** ENABLED constant */
	public static final boolean ENABLED = true;
	/** DISABLED constant */
	public static final boolean DISABLED = false;

	private UnitConverter settings;

	private DrawingContext editor;

	private ShapeContainer formatModel;

	private ShapeCollection selectedObjects;

	private Hashtable properties;

	private CompoundEdit undoEdit;

	private JTabbedPane tabbedPane;

	private JPanel buttonPanel;

	private JButton okButton;

	private JButton cancelButton;

	private JButton previewButton;

	private FormatTabPanel colorLinePanel;

	private FormatTabPanel sizePanel;

	private FormatTabPanel picturePanel;

	private FormatTabPanel textBoxPanel;

	/** Listener attached to the spin controls of the dialog */
	private CloseListener spinListener;

	/**
	 * Constructor of <code>FormatDialog</code>
	 * @param owner owner frame
	 */
	public FormatDialog(Frame owner) {
		this(owner, false);
	}

	/**
	 * Constructor of <code>FormatDialog</code>
	 * @param owner owner frame
	 * @param visible preview button visibility
	 */
	public FormatDialog(Frame owner, boolean visible) {
		super(owner, true);
		initialize(visible);
	}

	/**
	 * initialize FormatDialog
	 * @param visible preview button visibility
	 */
	private void initialize(boolean visible) {
		// The UI must be loaded before bindControls looks controls up by id.
		loadUI("com/tf/drawing/resources/FormatDlg.ui",
				"com.tf.drawing.resources.DrawingDlgResource",
				getClass().getClassLoader());
		bindControls();
		addButtonListeners();
		setPreviewVisible(visible);
		getRootPane().setDefaultButton(okButton);
	}

	/**
	 * Binding UI Components and models
	 */
	private void bindControls() {
		tabbedPane = (JTabbedPane) getControl("IDC_DLG_FORMAT_TABBEDPANE");
		buttonPanel = (JPanel) getControl("IDC_DLG_FORMAT_BUTTONPANEL");
		okButton = (JButton) getControl("IDC_DLG_FORMAT_BUTTON_OK");
		cancelButton = (JButton) getControl("IDC_DLG_FORMAT_BUTTON_CANCEL");
		previewButton = (JButton) getControl("IDC_DLG_FORMAT_BUTTON_PREVIEW");
	}

	/**
	 * add action Listeners
	 */
	private void addButtonListeners() {
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		previewButton.addActionListener(this);
	}

	/**
	 * install Listener
	 */
	public void installListener() {
		this.spinListener = new CloseListener(this, null);
		attachSpinListeners(this, this.spinListener);
	}

	/**
	 * attach SpinListeners
	 * @param c
	 * @param listener
	 */
	private void attachSpinListeners(Container c,
			CloseListener listener) {
		if (c == null)
			return;

		// A spin control's text field gets the listener and its children are not searched. Every
		// other container is searched recursively.
		if (c instanceof TFSpinControl) {
			((TFSpinControl) c).textField.addActionListener(listener);
		} else {
			Component[] comps = c.getComponents();
			if (comps != null) {
				for (int i = 0; i < comps.length; i++) {
					if (comps[i] instanceof Container) {
						attachSpinListeners((Container) comps[i], listener);
					}
				}
			}
		}
	}

	/**
	 * Set Editor of the format dialog
	 * @param editor the editor to set
	 */
	public void setEditor(DrawingContext editor) {
		this.editor = editor;
		// Preview edits from an earlier use of the dialog are dropped here. setFormatModel must
		// have been called and the colour/line tab added before this, since formatModel and
		// colorLinePanel are dereferenced without checks.
		this.undoEdit = null;

		// update format model
		setSelectedObjects(formatModel.getShapeList().getSelectedShapes());

		// init properties collection
		resetProperties();

		// update tabs
		updateTabs();

		// initialize each tabs, if they are updatable.
		if (tabbedPane != null) {
			// Panels refresh only after the selection, properties and tab states are reset, so
			// they read the new selection.
			for (int i = 0; i < tabbedPane.getTabCount(); i++) {
				Component c = tabbedPane.getComponentAt(i);
				if (c instanceof PanelUpdater) {
					((PanelUpdater) c).refresh();
				}
			}
		}

		// request focus default button.
		getRootPane().setDefaultButton(okButton);
		colorLinePanel.requestFocus(true);
	}

	/**
	 * update tabs
	 */
	private void updateTabs() {
		// get tab index
		int colorLineIdx = tabbedPane.indexOfTab(getString("IDS_DLG_FORMAT_TAB_COLORLINE"));
		int sizeIdx = tabbedPane.indexOfTab(getString("IDS_DLG_FORMAT_TAB_SIZE"));
		int pictureIdx = tabbedPane.indexOfTab(getString("IDS_DLG_FORMAT_TAB_PICTURE"));
		int textBoxIdx = tabbedPane.indexOfTab(getString("IDS_DLG_FORMAT_TAB_TEXTBOX"));

		// check tab enabling
		boolean enablePicture = false;
		boolean enableTextBox = false;

		if (selectedObjects != null && selectedObjects.size() > 0) {
			// The loop stops once both the picture and text box tabs are known to be needed.
			Iterator it = selectedObjects.iterator();
			while (it.hasNext()) {
				ShapeProperties shape = (ShapeProperties) it.next();
				if (shape.getClientTextbox() != null || ShapeChecks.isTextShape(shape.getShapeType())) {
					enableTextBox = true;
				}

				if(ShapeChecks.isPicture(shape.getShapeType())) {
					enablePicture = true;
				}
				if (enableTextBox && enablePicture) {
					break;
				}
			}
		}

		// enabling tabs
		if (pictureIdx >= 0) {
			tabbedPane.setEnabledAt(pictureIdx, enablePicture);
		}

		if (textBoxIdx >= 0) {
			tabbedPane.setEnabledAt(textBoxIdx, enableTextBox);
		}

		//if include enablePicture tab, it shows first.
		if(enablePicture) {
			// A picture in the selection takes precedence over whatever tab was selected before.
			if(pictureIdx >= 0) {
				tabbedPane.setSelectedIndex(pictureIdx);
			}
		}
		
		int selectableTabIdx = tabbedPane.getSelectedIndex();

		// If no tab is selected, or the selected one was just disabled, fall back to colour/line,
		// then size, then the first tab.
		if (selectableTabIdx < 0 || !tabbedPane.isEnabledAt(selectableTabIdx)) {
			if (colorLineIdx >= 0) {
				tabbedPane.setSelectedIndex(colorLineIdx);
			} else if (sizeIdx >= 0) {
				tabbedPane.setSelectedIndex(sizeIdx);
			} else {
				tabbedPane.setSelectedIndex(0);
			}
		}
	}

	/**
	 * Enables <code>previewButton</code> only when <code>properties</code>
	 * holds at least one entry.
	 */
	private void updatePreviewButton() {
		if (previewButton == null)
			return;

		// A null or empty map disables preview, so it is enabled only once some property has been
		// set.
		if (properties == null || properties.size() < 1) {
			previewButton.setEnabled(DISABLED);
		} else {
			previewButton.setEnabled(ENABLED);
		}
	}

	/**
	 * Update FormatDialog Title
	 * @param list list of selected objects
	 */
	public void updateTitle(ShapeCollection list) {
		String type = ShapeResources.getFormatKey(list);

		String result = "";

		if (type.equals("FORMATAUTOSHAPE")) {
			result = getString("IDS_DLG_FORMAT_TITLE_AUTOSHAPE");
		} else if (type.equals("FORMATPICTURE")) {
			result = getString("IDS_DLG_FORMAT_TITLE_PICTURE");
		} else if (type.equals("FORMATTEXTBOX")) {
			result = getString("IDS_DLG_FORMAT_TITLE_TEXTBOX");
		} else if (type.equals("FORMATWORDART")) {
			result = getString("IDS_DLG_FORMAT_TITLE_WORDART");
		} else {
			result = getString("IDS_DLG_FORMAT_TITLE_OBJECT");
		}

		setTitle(result);
	}

	/**
	 * setup focus order
	 */
	public void setupFocusOrder() {
		List activeFocusList = new ArrayList();
		if (tabbedPane != null) {
			activeFocusList.add(tabbedPane);
			for (int i = 0; i < tabbedPane.getTabCount(); i++) {
				Component c = tabbedPane.getComponentAt(i);
				if (c != null && c instanceof FormatTabPanel) {
					List focusList = ((FormatTabPanel) c)
							.getFocusableComponents();
					if (focusList != null && !focusList.isEmpty()) {
						activeFocusList.addAll(focusList);
					}
				}
			}
		}

		// The traversal policy is installed only when some tab panel supplied focusable
		// components, since tabbedPane alone already makes the size 1.
		if (activeFocusList.size() > 1) {
			activeFocusList.add(okButton);
			activeFocusList.add(cancelButton);
			activeFocusList.add(previewButton);
			this.setFocusTraversalPolicy(new ListFocusTraversalPolicy(
					activeFocusList));
		}
	}

	/**
	 * set <code>visible</code> to preview button
	 * @param visible visibility flag
	 */
	private void setPreviewVisible(boolean visible) {
		if (visible) {
			if (buttonPanel != null && previewButton != null) {
				buttonPanel.add(previewButton);
			}
		} else {
			if (buttonPanel != null && previewButton != null) {
				// When hidden, the preview button is taken out of the panel but keeps its action
				// listener.
				buttonPanel.remove(previewButton);
			}
		}
	}

	/**
	 * returns properties of format dialog if it is null, instance new hashtable
	 * instance
	 * @return properties
	 */
	private Hashtable getProperties() {
		if (properties == null)
			properties = new Hashtable();

		return properties;
	}

	/**
	 * reset properties
	 */
	private void resetProperties() {
		if (properties == null)
			properties = new Hashtable();
		else
			properties.clear();

		updatePreviewButton();
	}

	/**
	 * get specific property
	 * @param key property key
	 * @return properties
	 */
	public Object getProperty(Object key) {
		return getProperties().get(key);
	}

	/**
	 * set property
	 * @param key
	 * @param value
	 */
	public void setProperty(Object key, Object value) {
		getProperties().put(key, value);
		// Setting a property can make preview available, so the button state is refreshed here.
		updatePreviewButton();
	}

	/**
	 * remove property
	 * @param key
	 */
	public void removeProperty(Object key) {
		getProperties().remove(key);
	}

	/**
	 * get formatModel
	 * @return formatModel
	 */
	public ShapeContainer getFormatModel() {
		return formatModel;
	}

	/**
	 * set formatModel
	 * @param formatModel
	 */
	public void setFormatModel(ShapeContainer formatModel) {
		this.formatModel = formatModel;
	}

	/**
	 * returns settings
	 * @return settings
	 */
	public UnitConverter getSettings() {
		if (settings == null) {
			// A locale-based converter is created lazily when none has been set.
			settings = new LocaleUnitConverter();
		}
		return settings;
	}

	/**
	 * set settings
	 * @param settings
	 */
	public void setSettings(UnitConverter settings) {
		this.settings = settings;
	}

	/**
	 * Get selected Objects
	 * @return selectedObjects
	 */
	public ShapeCollection getSelectedObjects() {
		return selectedObjects;
	}

	/**
	 * set selectedObjects
	 * @param list
	 */
	public void setSelectedObjects(ShapeCollection list) {
		if (list == null || list.size() < 1)
			System.out
					.println("[Warning] selected list for format dialog is null (by sample_dev)");
		// The list is stored even when null or empty; the check above only prints a warning.
		this.selectedObjects = list;
	}

	/**
	 * returns tabbedPane
	 * @return tabbedPane
	 */
	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	/**
	 * add color line tab to tabbedPane
	 */
	public void addColorLineTab() {
		if (colorLinePanel == null) {
			colorLinePanel = new FormatColorLinePane(this);
		}
		addTab(getString("IDS_DLG_FORMAT_TAB_COLORLINE"), colorLinePanel);
	}

	/**
	 * remove color line tab from tabbedPane
	 */
	public void removeColorLineTab() {
		removeTab(colorLinePanel);
	}

	/**
	 * returns colorLinePanel
	 * @return colorLinePanel
	 */
	public FormatTabPanel getColorLinePanel() {
		return colorLinePanel;
	}

	/**
	 * add size tab to tabbedPane
	 */
	public void addSizeTab() {
		if (sizePanel == null) {
			sizePanel = new FormatSizePane(this);
		}

		addTab(getString("IDS_DLG_FORMAT_TAB_SIZE"), sizePanel);
	}

	/**
	 * remove size tab from tabbedPane
	 */
	public void removeSizeTab() {
		removeTab(sizePanel);
	}

	/**
	 * returns sizePanel
	 * @return sizePanel
	 */
	public FormatTabPanel getSizePanel() {
		return sizePanel;
	}

	/**
	 * add picture tab to tabbedPane
	 */
	public void addPictureTab() {
		if (picturePanel == null) {
			picturePanel = new FormatPicturePane(this);
		}

		addTab(getString("IDS_DLG_FORMAT_TAB_PICTURE"), picturePanel);
	}

	/**
	 * remove picture tab from tabbedPane
	 */
	public void removePictureTab() {
		removeTab(picturePanel);
	}

	/**
	 * returns picturePanel
	 * @return picturePanel
	 */
	public FormatTabPanel getPicturePanel() {
		return picturePanel;
	}

	/**
	 * add TextBox tab to tabbedPane
	 */
	public void addTextBoxTab() {
		addTextBoxTabWithFlag(false);
	}

	/**
	 * Adds the text box tab with flag.
	 * @param editByPicture
	 */
	public void addTextBoxTabWithFlag(boolean editByPicture) {
		if (textBoxPanel == null) {
			textBoxPanel = new FormatTextPane(this);
		}
		((FormatTextPane) textBoxPanel).keepOnlyMarginPanel(editByPicture);
		addTab(getString("IDS_DLG_FORMAT_TAB_TEXTBOX"), textBoxPanel);
	}

	/**
	 * returns textBoxPanel
	 * @return textBoxPanel
	 */
	public FormatTabPanel getTextBoxPanel() {
		return textBoxPanel;
	}

	/**
	 * Adds the tab.
	 * @param title the title
	 * @param content the content
	 */
	public void addTab(String title, Component content) {
		if (this.getTabbedPane() == null) {
			return;
		}
		if (content == null) {
			return;
		}
		this.getTabbedPane().add(title, content);
	}

	/**
	 * Removes the tab.
	 * @param content the content
	 */
	public void removeTab(Component content) {
		if (this.getTabbedPane() == null) {
			return;
		}
		if (content == null) {
			return;
		}
		this.getTabbedPane().remove(content);
	}

	/**
	 * Gets the color chooser.
	 * @return the color chooser
	 */
	public TFColorChooser getColorChooser() {
		FormatTabPanel tab = getColorLinePanel();
		if (tab != null && tab instanceof FormatColorLinePane) {
			return ((FormatColorLinePane) tab).getFillColorChooser();
		}

		return null;
	}

	/**
	 * Gets the secondary color chooser.
	 * @return the secondary color chooser
	 */
	public TFColorChooser getSecondaryColorChooser() {
		FormatTabPanel tab = getColorLinePanel();
		if (tab != null && tab instanceof FormatColorLinePane) {
			return ((FormatColorLinePane) tab).getLineColorChooser();
		}
		return null;
	}

	/**
	 * Sets the fill color.
	 * @param r the red component
	 * @param g the green component
	 * @param b the blue component
	 */
	public void setFillColor(int r, int g, int b) {
		FormatTabPanel tab = getColorLinePanel();
		if (tab != null && tab instanceof FormatColorLinePane) {
			((FormatColorLinePane) tab).setFillColor(r, g, b);
		}
	}

	/**
	 * Sets the line color.
	 * @param r the red component
	 * @param g the green component
	 * @param b the blue component
	 */
	public void setLineColor(int r, int g, int b) {
		FormatTabPanel tab = getColorLinePanel();
		if (tab != null && tab instanceof FormatColorLinePane) {
			((FormatColorLinePane) tab).setLineColor(r, g, b);
		}
	}

	/**
	 * action listener
	 */
	public void actionPerformed(ActionEvent e) {
		boolean bNeedClose = false;

		if (e.getSource().equals(okButton)) { // check ok button
			bNeedClose = applyChanges();
		} else if (e.getSource().equals(cancelButton)) { // check cancel button
			bNeedClose = cancelChanges();
		} else if (e.getSource().equals(previewButton)) { // check preview
			// button
			bNeedClose = previewChanges();
		}

		if (bNeedClose) {
			if (e.getSource() instanceof AbstractButton) {
				AbstractButton button = (AbstractButton) e.getSource();
				// Rollover is cleared before dispose so the button does not stay highlighted the
				// next time the dialog is shown.
				button.getModel().setRollover(false);
			}
			this.dispose();
		}
	}

	/**
	 * apply changes to all selected objects
	 * @return success
	 */
	private boolean applyChanges() {
		// if the ok button is clicked
		editor.getUndoManager().attachListeners();
		// Ending undoEdit closes it to further previews. It is recorded before the final apply and
		// before commitEdit, so the preview edits come first.
		if (undoEdit != null) {
			undoEdit.end();
			editor.getUndoManager().recordEdit(undoEdit);
		}

		applyToObjects();
		editor.getUndoManager().endRecording();
		editor.getUndoManager().commitEdit();

		return true;
	}

	/**
	 * cancel changes
	 * @return success
	 */
	private boolean cancelChanges() {
		// undo previous edits
		if (undoEdit != null) {
			// Cancel rolls back every preview in one step and notifies listeners so the view shows
			// the restored shapes. With no preview there is nothing to undo and the dialog just
			// closes.
			undoEdit.end();
			undoEdit.undo();
			notifyChanged();
		}

		return true;
	}

	/**
	 * insert preview changes to undo manager
	 * @return success
	 */
	private boolean previewChanges() {
		editor.getUndoManager().attachListeners();

		applyToObjects();

		editor.getUndoManager().endRecording();

		// collect the preview edit so that it can be undone or committed later
		CompoundEdit ce = editor.getUndoManager().getCompoundEdit();
		// Previews accumulate. Each press adds the edit just recorded to one compound edit, which
		// OK records and Cancel undoes as a whole.
		if (undoEdit == null) {
			undoEdit = new CompoundEdit();
		}
		undoEdit.addEdit(ce);

		// Returning false keeps the dialog open after a preview.
		return false;
	}

	/**
	 * apply changes to selected objects
	 */
	private void applyToObjects() {
		// set properties
		for (Iterator it = getSelectedObjects().iterator(); it.hasNext();) {
			ShapeProperties shape = (ShapeProperties) it.next();
			// Each shape gets its own copy of the dialog properties because normalizeProperties
			// removes and replaces entries per shape. The copy is shallow, so the values inside
			// are still shared between shapes.
			Hashtable ht = (Hashtable) getProperties().clone();

			JTabbedPane pane = getTabbedPane();
			if (pane != null) {
				for (int i = 0; i < pane.getTabCount(); i++) {
					Component c = pane.getComponentAt(i);
					if (c instanceof PanelUpdater) {
						((PanelUpdater) c).applyProperties(shape, ht);
					}
				}
			}

			// This runs after every panel has added its entries, so entries a panel put in for an
			// unsuitable shape are still stripped.
			normalizeProperties(shape, ht);
			shape.setPropertyMap(ht);
		}

		notifyChanged();
	}

	/**
	 * Modifies the given properties in order to be more suitable to the given shape.
	 * @param shape The shape in question.
	 * @param properties The property map to be modified.
	 */
	private void normalizeProperties(ShapeProperties shape,
			Hashtable properties) {
		if (shape == null || properties == null) {
			return;
		}

		// remove properties inappropriate for current object
		if (!shape.isRotateOK()) {
			properties.remove(ShapeProperties.rotation);
		} else {
			// for group shape - update rotation property correctly 
			Double angle = (Double) properties.get(ShapeProperties.rotation);
			if (angle != null) {
				double angleValue = angle.doubleValue();
	            // Exactly one mirror flip reverses the sense of rotation, so the angle is negated;
	            // with both or neither flipped it is kept. For example, 30.0 on a shape flipped
	            // only horizontally is stored as -30.0, but stays 30.0 when flipped both ways.
	            if (shape.isFlipH() ^ shape.isFlipV()) {
	                angleValue *= -1.0;
	            } 
	            properties.put(ShapeProperties.rotation, new Double(angleValue));
			}
		}

		if (!ShapeChecks.supportsFill(shape)) {
			properties.remove(ShapeProperties.FILL_FORMAT);
		}

		LineFormat lf = (LineFormat) properties.get(ShapeProperties.LINE_FORMAT);
		// A null or empty LineFormat is left in the map as is, even for shapes that take no line.
		if (lf != null && !lf.isEmpty()) {
			if (!ShapeChecks.supportsLine(shape)) {
				properties.remove(ShapeProperties.LINE_FORMAT);
			} else {
				// The LineFormat value is shared by every shape's copy of the map, so arrow and
				// type settings are cleared on a copy and never on that shared value.
				LineFormat clonedLF = (LineFormat) lf.copy();
				if (!ShapeChecks.supportsArrows(shape)) {
					clonedLF.clearProperty(LineFormat.START_ARROW_STYLE);
					clonedLF.clearProperty(LineFormat.START_ARROW_LENGTH);
					clonedLF.clearProperty(LineFormat.START_ARROW_WIDTH);

					clonedLF.clearProperty(LineFormat.END_ARROW_STYLE);
					clonedLF.clearProperty(LineFormat.END_ARROW_LENGTH);
					clonedLF.clearProperty(LineFormat.END_ARROW_WIDTH);
				}

				if ((clonedLF.getLineFillType() != 0) &&
						!ShapeChecks.supportsLineType(shape.getShapeType())) {
					clonedLF.clearProperty(LineFormat.TYPE);
				}

				properties.put(ShapeProperties.LINE_FORMAT, clonedLF);
			}
		}

		if (!ShapeChecks.supportsText(shape.getShapeType())) {
			properties.remove(ShapeProperties.TEXT_PROPERTIES);
		}

		Object value;
		value = properties.get(BOUNDS_SIZE_KEY);
		Object position = properties.get(BOUNDS_POSITION_KEY);
		// Size and position are merged into the shape's current bounds. A missing size keeps the
		// old width and height, and a missing position keeps the old x and y. For example, bounds
		// (10, 20, 100, 50) with only a size of 200x80 become (10, 20, 200, 80). Both dialog keys
		// are then replaced by the single bounds entry from locate.
		if (value != null || position != null) {
			CanvasView view = getEditor().getModel();
			Rectangle bounds = view.getShapeBounds(shape);
			if (value != null && (value instanceof Dimension)) {
				bounds.width = ((Dimension) value).width;
				bounds.height = ((Dimension) value).height;
			}
			if (position != null && (position instanceof Point)) {
				bounds.x = ((Point) position).x;
				bounds.y = ((Point) position).y;
			}
			Copyable boundsRef = view.locate(shape, bounds);
			properties.remove(BOUNDS_SIZE_KEY);
			properties.remove(BOUNDS_POSITION_KEY);
			properties.put(ShapeProperties.bounds, boundsRef);
		}
	}

	/**
	 * notify changes to ActionListeners
	 */
	private void notifyChanged() {
		// The event code depends only on whether TEXT_PROPERTIES is set in the dialog properties,
		// not on the shapes.
		if (getProperties().get(ShapeProperties.TEXT_PROPERTIES) != null) {
			editor.getInputHandler().fireModelChangeEvent(
					new HandlerEditEvent(this, getFormatModel(),
							getSelectedObjects(),
							8));
		} else {
			editor.getInputHandler().fireModelChangeEvent(
					new HandlerEditEvent(this, getFormatModel(),
							getSelectedObjects(), 2));
		}
	}

	/**
	 * returns editor
	 * @return editor
	 */
	public DrawingContext getEditor() {
		return editor;
	}

	/**
	 * Applies the changes of the given dialog.
	 * @param dialog the dialog whose changes are applied
	 * @return whether the dialog should be closed
	 */
	static boolean applyChanges(FormatDialog dialog) {
		// Gives package-level access to the OK path. It always returns true.
		return dialog.applyChanges();
	}
}
