/*
 * Applies arrowhead choices from the line dialog's arrow combos to the dialog's pending
 * LINE_FORMAT property. Each action command is split by ShapeUtils into a key and an integer
 * value. The key picks the line end and whether style or size changes, and the updated format is
 * written back with putProperty. Events are ignored while the dialog's storeEnabled flag is false,
 * which other listeners clear while they change combos in code.
 */
package com.tf.drawing.ui.dlg;

import com.tf.drawing.ShapeProperties;
import com.tf.drawing.LineFormat;
import com.tf.drawing.ui.ShapeUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArrowActionListener implements ActionListener {
    private final FormatColorLinePane dialog;
    
    private ArrowActionListener(FormatColorLinePane dialog) {
        this.dialog = dialog;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        if (!dialog.storeEnabled) {
            return;
        }
        // The same command string yields both parts, so a malformed value part ends the handler
        // before any format is read or created.
        String key  = ShapeUtils.getKeyPart(e.getActionCommand());
        int value   = -1;
        try {
            value = Integer.parseInt(ShapeUtils.getValuePart(e.getActionCommand()));
        } catch (NumberFormatException ex) {
            return;
        }

        LineFormat lineFormat = (LineFormat)dialog.getProperty(ShapeProperties.LINE_FORMAT);
        // With no line format on the dialog yet, a fresh one is made visible, so picking an arrow
        // also turns the line on.
        if (lineFormat == null) {
            lineFormat = new LineFormat();
            lineFormat.setVisible(true);
        }

        if (key.equals("BEGINARROWSTYLE")) {
            lineFormat.setBeginArrowStyle(ShapeUtils.toArrowStyle(value));
        } else if (key.equals("ENDARROWSTYLE")) {
            lineFormat.setEndArrowStyle(ShapeUtils.toArrowStyle(value));
        } else if (key.equals("BEGINARROWSIZE")) {
            // A single size value carries both width and length, and ShapeUtils splits it into the
            // two setters' arguments.
            int w = ShapeUtils.toArrowWidth(value);
            int l = ShapeUtils.toArrowLength(value);
            lineFormat.setBeginArrowWidth(w);
            lineFormat.setBeginArrowLength(l);
        } else if (key.equals("ENDARROWSIZE")) {
            int w = ShapeUtils.toArrowWidth(value);
            int l = ShapeUtils.toArrowLength(value);
            lineFormat.setEndArrowWidth(w);
            lineFormat.setEndArrowLength(l);
        }

        // Runs for any key, so an unrecognised key still stores the format, which may be the newly
        // created visible one.
        dialog.putProperty(ShapeProperties.LINE_FORMAT, lineFormat);
    }

    ArrowActionListener(FormatColorLinePane dialog, ConstructorAccessTag tag) {
        this(dialog);
    }
}
