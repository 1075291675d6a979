package com.tf.drawing.ui;

import com.tf.common.control.SelectionPopupMenu;
import com.tf.drawing.ActionCommands;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeColor;
import com.tf.drawing.ShapeProperties;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * This listens for selections in the menu and part of the toolbar.
 */
class ToolSelectionListener implements ActionListener, ItemListener, PopupMenuListener {
	private final DrawToolBar owner;
	/**
	 * Construct a new ToolSelectionListener.
	 * @param owner the UiManager that must be used to get to the context and other methods.
	 */
	ToolSelectionListener(DrawToolBar owner) {
		this.owner = owner;
	}

	static DrawToolBar getOwner(ToolSelectionListener listener) {
		return listener.owner;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent ae) {
		// Clears the previously selected toolbar button when a different source fires. A repeated
		// click on the same button leaves it as it is.
		if(DrawToolBar.selectedButtonOf(owner) != null && DrawToolBar.selectedButtonOf(owner) != ae.getSource()) {
			DrawToolBar.setSelectedButtonOf(owner, DrawToolBar.selectedButtonOf(owner), false);
		}
		// The action command must be a decimal integer naming the shape to create. Any other text
		// throws NumberFormatException.
		ActionCommands.createShape(owner.getDrawingContext(), ae.getSource(),
				Integer.parseInt(ae.getActionCommand()));
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent ie) {
		if (!(ie.getSource() instanceof AbstractButton)) {
			throw new IllegalStateException("Event soruce should be the instance of AbstractButton.");
		}
		AbstractButton button = (AbstractButton) ie.getSource();
		if (button.isSelected()) {
			// a button is selected in a button group
			if(DrawToolBar.selectedButtonOf(owner) != null && DrawToolBar.selectedButtonOf(owner) != ie.getSource()) {
				DrawToolBar.setSelectedButtonOf(owner, DrawToolBar.selectedButtonOf(owner), false);
			}
			DrawToolBar.assignSelectedButton(owner, button);
			
		} else if (button == DrawToolBar.selectedButtonOf(owner)) {
			// Only deselecting the tracked button resets the tool, and deselecting other buttons
			// is ignored. invokeLater runs the style update after this event returns, so after the
			// select handler below is activated.
			if (owner.isSelectByDefault()) {
				SwingUtilities.invokeLater(new DeferredStyleUpdate(this));
			}
			
			// Dropping the drawing tool returns input to the selection handler.
			owner.getDrawingContext().getInputHandler()
					.activateSelectHandler(owner.getDrawingContext().getComponent());
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// Popups of any other type are ignored.
		if (e.getSource() instanceof SelectionPopupMenu) {
			SelectionPopupMenu source = (SelectionPopupMenu) e.getSource();
			
			// set an invalid index to prevent anything is selected
			// if an item of menu is selected , a ColorMenuCommand is fired
			source.setSelectedIndex(-1);
			// Runs every time a colour popup opens, so the chooser reflects the current selection
			// and not the last one.
			syncColorChooser(source);
		}
	}

    /* (non-Javadoc)
     * @see javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
     */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
	 */
	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	/**
	 * Sync the color chooser of the given menu with the color shared
	 * by all the shapes in the list.
	 */
	private void syncColorChooser(SelectionPopupMenu comp) {
		//get proper properties from the list
		if (DrawToolBar.contextOf(owner) == null) {
			// Without a context or canvas the chooser keeps its previous colour; it is not reset
			// to the default.
			return;
		}
		ShapeContainer canvas = DrawToolBar.contextOf(owner).getCanvas();
		if (canvas == null)
			return;
		
		IShapeList list = canvas.getShapeList().getSelectedShapes();
		Color c;
		// The chooser is reset to its default first. The default stays when nothing is selected or
		// when the selected shapes disagree.
		if (comp.equals(DrawToolBar.fillChooserOf(owner).getPopupMenu())) {
			((TFXColorChooser) DrawToolBar.fillChooserOf(owner)).setSelectedColor(DrawToolBar.fillChooserOf(owner).getDefaultColor());
			if (list != null && list.size() > 0) {
				ShapeProperties first = list.get(0);
				ShapeColor fillProp = first.getFillFormat().getForeColor();
				for (int i = 1; i < list.size(); i++) {
					// ShapeColor values are compared before conversion, and only the first shape
					// resolves the shared colour. For example, three shapes with one fore colour
					// select it, while one differing shape leaves the default.
					if (!list.get(i).getFillFormat().getForeColor().equals(fillProp)) {
						fillProp = null;
						break;
					}
				}
				if (fillProp != null) {
					c = fillProp.toColor(first);
					((TFXColorChooser) DrawToolBar.fillChooserOf(owner)).setSelectedColor(c);					
				}
			}
		} else if (comp.equals(DrawToolBar.lineChooserOf(owner).getPopupMenu())) {
			((TFXColorChooser) DrawToolBar.lineChooserOf(owner)).setSelectedColor(DrawToolBar.lineChooserOf(owner).getDefaultColor());
			if (list != null && list.size() > 0) {
				ShapeProperties first = list.get(0);
				ShapeColor lineprop = first.getLineFormat().getForeColor();
				for (int i = 1; i < list.size(); i++) {
					if (!list.get(i).getLineFormat().getForeColor().equals(lineprop)) {
						lineprop = null;
						break;
					}
				}
				if (lineprop != null) {
					c = lineprop.toColor(first);
					((TFXColorChooser) DrawToolBar.lineChooserOf(owner)).setSelectedColor(c);					
				} 
			}
		}
	}
}
