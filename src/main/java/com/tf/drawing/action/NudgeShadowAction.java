/*
 * Moves a shadow by a fixed step: the constructor maps one of four direction commands to an x/y
 * offset pair, and each event passes that pair with the current context to
 * ActionCommands.nudgeShadow.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class NudgeShadowAction extends BaseShapeAction {

    /**
     * the step of shadow offset
     */
    public static final int SHADOW_OFFSET = 12700;

    /**
     * Set only in the constructor; a command matching none of the four names leaves both at 0,
     * giving a zero nudge.
     */
    private int shadowOffsetX;
    private int shadowOffsetY;

    public NudgeShadowAction( String command) {

        configure(command, false,  true);
        putValue(Action.SHORT_DESCRIPTION, (ShapeResources.getTooltip(command)));

        // The command must be non-null because equals is called on it; for example,
        // NUDGESHADOWLEFT yields (-12700, 0).
        if (command.equals("NUDGESHADOWUP")) {
            this.shadowOffsetX = 0;
            this.shadowOffsetY = -SHADOW_OFFSET;
        } else if (command.equals("NUDGESHADOWLEFT")) {
            this.shadowOffsetX = -SHADOW_OFFSET;
            this.shadowOffsetY = 0;
        } else if (command.equals("NUDGESHADOWRIGHT")) {
            this.shadowOffsetX = SHADOW_OFFSET;
            this.shadowOffsetY = 0;
        } else if (command.equals("NUDGESHADOWDOWN")) {
            this.shadowOffsetX = 0;
            this.shadowOffsetY = SHADOW_OFFSET;
        }
    }

    public void actionPerformed(ActionEvent e) {
        ActionCommands.nudgeShadow(getContext(), this.shadowOffsetX, this.shadowOffsetY, true, true);
    }
}
