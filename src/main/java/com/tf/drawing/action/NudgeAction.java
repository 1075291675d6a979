/*
 * Moves the selected shapes by a fixed offset chosen from the command string at construction. The
 * four plain commands move 100 units and are configured as menu items with icons. The four
 * SLIGHTLY commands move 20 units, are configured with neither, and when run have their step
 * divided by the zoom fraction. An unknown command leaves both offsets at zero and never calls
 * configure.
 */
package com.tf.drawing.action;

import com.tf.drawing.ActionCommands;
import com.tf.drawing.CanvasView;

import java.awt.event.ActionEvent;

/**
 * Nudge Actions
 *
 */
public class NudgeAction extends BaseShapeAction {

    /**
     * Size of a nudge step.
     */
    public static final int NUDGE_STEP = 100;

    /**
     * Size of a slight nudge step; scaled by the zoom factor when applied.
     */
    public static final int SLIGHT_NUDGE_STEP = 20;

    /**
     * the x nudge distance.
     */
    private int offsetX;

    /**
     * the y nudge distance.
     */
    private int offsetY;

    /**
     * True only for the SLIGHTLY commands; it makes actionPerformed scale the offsets by zoom.
     */
    private boolean slightNudge;

    public NudgeAction(String command) {

        boolean menuItem = true;
        boolean hasIcons = true;

        // Exactly one offset is nonzero for each known command; the sign gives the direction, with
        // negative y meaning up.
        if (command.equals("NUDGEUP")) {
            this.offsetX = 0;
            this.offsetY = -NUDGE_STEP;
            configure(command, menuItem, hasIcons);
        } else if (command.equals("NUDGELEFT")) {
            this.offsetX = -NUDGE_STEP;
            this.offsetY = 0;
            configure(command, menuItem, hasIcons);
        } else if (command.equals("NUDGERIGHT")) {
            this.offsetX = NUDGE_STEP;
            this.offsetY = 0;
            configure(command, menuItem, hasIcons);
        } else if (command.equals("NUDGEDOWN")) {
            this.offsetX = 0;
            this.offsetY = NUDGE_STEP;
            configure(command, menuItem, hasIcons);
        } else if (command.equals("NUDGEUPSLIGHTLY")) {
            this.offsetX = 0;
            this.offsetY = -SLIGHT_NUDGE_STEP;
            configure(command, false, false);
            this.slightNudge = true;
        } else if (command.equals("NUDGELEFTSLIGHTLY")) {
            this.offsetX = -SLIGHT_NUDGE_STEP;
            this.offsetY = 0;
            configure(command, false, false);
            this.slightNudge = true;
        } else if (command.equals("NUDGERIGHTSLIGHTLY")) {
            this.offsetX = SLIGHT_NUDGE_STEP;
            this.offsetY = 0;
            configure(command, false, false);
            this.slightNudge = true;
        } else if (command.equals("NUDGEDOWNSLIGHTLY")) {
            this.offsetX = 0;
            this.offsetY = SLIGHT_NUDGE_STEP;
            configure(command, false, false);
            this.slightNudge = true;
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (this.slightNudge) {
            CanvasView model = getContext().getModel();
            // Zoom is a percentage. At 200 the fraction is 2.0, so a slight step of 20 becomes
            // Math.round(20 / 2.0) = 10. At 50 the fraction is 0.5 and the step becomes 40.
            float zoom = model.getZoom() / 100.0f;
            ActionCommands.nudgeShapes(getContext(), Math.round(this.offsetX / zoom), Math
                    .round(this.offsetY / zoom), true, true);
        } else {
            // Plain nudges ignore zoom and always move by the full step of 100.
            ActionCommands.nudgeShapes(getContext(), this.offsetX, this.offsetY, true, true);
        }
    }
}
