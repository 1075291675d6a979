package com.tf.drawing.ui.dlg;

import com.tf.common.control.TFColorChooser;
import com.tf.common.control.TFSpinControl;
import com.tf.common.control.TFUIManager;
import com.tf.common.control.laf.TFTheme;
import com.tf.common.dlgs.DialogPanel;
import com.tf.common.util.PlatformUtil;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.CanvasView;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JComponent;

/**
 * Abstract base class for <code>FormatDialog</code> panels.
 */
public abstract class FormatTabPanel extends DialogPanel implements
		PanelUpdater, FormatDialogConstants {

	protected FormatDialog dialog;
	protected boolean storeEnabled = true;

	/**
	 * @param dialog dialog that owns the panel
	 */
	protected FormatTabPanel(FormatDialog dialog) {
		super();
		this.dialog = dialog;
		setFocusable(false);
		buildTab();

		if(PlatformUtil.isCustomLookSupported() && TFUIManager.isThemeInstalled()) {
			setOpaqueRecursive(this);
			setOpaque(true);
			setBackground(TFTheme.getColor(1));

		}
	}

	/**
	 * Builds the panel GUI.
	 */
	protected abstract void buildTab();

	/**
	 * Returns the list of focusable components.
	 * The list is empty by default. Subclasses should override this method if needed.
	 * @return the list containing focusable components
	 */
	public List getFocusableComponents() {
		return new ArrayList();
	}

	/**
	 * Saves panel properties to ht.
	 * By default, nothing does. Subclasses should override this method to perform their own settings
	 * @param shape the shape being formatted
	 * @param ht panel properties
	 */
	public void applyProperties(ShapeProperties shape, Hashtable ht) {}

	/**
	 * @return dialog that owns the panel
	 */
	public FormatDialog getDialog() {
		return dialog;
	}

	/**
	 * Get the edited view.
	 * @return the model, or null if there is no model.
	 */
	protected CanvasView getView() {
		if (dialog != null) {
			DrawingContext editor = dialog.getEditor();
			if (editor != null) {
				return editor.getModel();
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * returns settings of the dialog
	 * @return settings of the dialog
	 */
	protected UnitConverter getSettings() {
		if (dialog != null) {
			return dialog.getSettings();
		} else {
			// return default unit converter for current locale
			return new LocaleUnitConverter();
		}
	}

	/**
	 * returns the property in dialog with the given key
	 * @param key the key of the property
	 * @return the property with the given key
	 */
	protected Object getProperty(Object key) {
		return getDialog().getProperty(key);
	}

	/**
	 * Saves property into dialog
	 * @param key the key of the property
	 * @param value the value of the property
	 */
	protected void putProperty(Object key, Object value) {
		if (storeEnabled) {
			getDialog().setProperty(key, value);
		}
	}

	/**
	 * Removes a property from dialog
	 * @param key the key of the property
	 */
	protected void removeProperty(Object key) {
		if (storeEnabled) {
			getDialog().removeProperty(key);
		}
	}

	/**
	 * Sets non-opaqueness recursively, skipping spin controls and color choosers.
	 * 
	 * @param c the target container
	 */
	public static void setOpaqueRecursive(Container c) {
		if ((c instanceof TFSpinControl) ||
			(c instanceof TFColorChooser)) {
			return;
		}

		if (c instanceof JComponent) {
			((JComponent) c).setOpaque(false);
		}

		for (int i = 0; i < c.getComponentCount(); i++) {
			Component comp = c.getComponent(i);
			if (comp instanceof Container) {
				setOpaqueRecursive((Container)comp);
			}
		}
	}

}
