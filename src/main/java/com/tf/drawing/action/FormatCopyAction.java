package com.tf.drawing.action;

import com.tf.drawing.util.ImageUtil;

import java.awt.event.ActionEvent;

public class FormatCopyAction extends DrawingAction {

    public void actionPerformed(ActionEvent e) {
        ImageUtil.copyFormat(getDrawing());
    }
}
