/*
 * Parses the firing component's action command as an integer tool id, and for id 1 has the
 * drawing's input handler activate that tool on the drawing component.
 */
package com.tf.drawing.action;

import com.tf.common.control.ActionComponent;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class ParsedCommandAction extends DrawingAction {

    public void actionPerformed(ActionEvent e) {
        // The source must be an ActionComponent and the command a decimal string, or a
        // ClassCastException or NumberFormatException is thrown.
        String commandName = (String)((ActionComponent)e.getSource()).getAction().getValue(Action.ACTION_COMMAND_KEY);
        int id = Integer.parseInt(commandName);

        // Ids other than 1 match no case and leave the drawing unchanged.
        switch(id) {
            case 1:
                getDrawing().getInputHandler().activateHandlerForTool(id, getDrawing().getComponent());
                break;
        }
    }
}
