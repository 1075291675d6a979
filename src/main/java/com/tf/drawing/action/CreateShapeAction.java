/*
 * Swing action that creates a shape of a fixed numeric type through ActionCommands when a selected
 * button fires it.
 */
package com.tf.drawing.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

import com.tf.drawing.ActionCommands;

public class CreateShapeAction extends BaseShapeAction {

    private int shapeType;

	protected CreateShapeAction(String id, int shapeType) {
        configure(id, false, true);

        putValue(AbstractAction.SHORT_DESCRIPTION, ShapeResources.getTooltip(id));
        this.shapeType = shapeType;
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Any other source throws, because the selection state is read from the button.
        if (!(source instanceof AbstractButton)) {
            throw new IllegalArgumentException("Only AbstractButton can be the source of Create Operation.");
        } 
        AbstractButton button = (AbstractButton) source;
        // Only a selected button creates a shape; the event that deselects it does nothing.
        if (button.isSelected()) {
        	ActionCommands.createShape(getContext(), source, shapeType);
        }
    }
    
}
