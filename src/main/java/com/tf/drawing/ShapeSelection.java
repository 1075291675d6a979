package com.tf.drawing;

import com.tf.common.control.TFColorChooser;
import com.tf.drawing.util.ShapeUtil;
import com.tf.xcom.control.TFXColorChooser;

import java.awt.Color;
import java.util.Objects;

/**
 * The shape selection of an editor as its tool bar and dialogs see it: the selected shapes
 * of the document (the shapes whose <code>selection</code> property is set).
 */
public class ShapeSelection {

    /** The editor whose selection this is. */
    private final DrawingContext editor;

    public ShapeSelection(DrawingContext editor) {
        this.editor = editor;
    }

    /**
     * Shows in the chooser the colour that all selected shapes share: the fill, line or shadow
     * colour for a chooser whose action command is FILLCOLOR, LINECOLOR or SHADOWCOLOR ("No Color"
     * for shapes without fill or line). Selects no item if the colours differ or no shape is selected.
     * @param chooser the colour chooser.
     * @param model the document, or null for the editor's document.
     */
    public void updateColorChooser(TFColorChooser chooser, ShapeContainer model) {
        String kind = chooser.getActionCommand();
        // Any other chooser is left untouched.
        if (!"FILLCOLOR".equals(kind) && !"LINECOLOR".equals(kind) && !"SHADOWCOLOR".equals(kind)) {
            return;
        }
        // A null model falls back to the editor's canvas.
        ShapeContainer doc = model != null ? model : editor.getCanvas();
        ShapeCollection shapes = ShapeUtil.collectShapes(doc.getShapeList().getSelectedShapes(), true);
        // When nothing is selected, same is false and the chooser ends with no item selected.
        Color shared = shapes.size() > 0 ? colorOf(kind, shapes.get(0)) : null;
        boolean same = shapes.size() > 0;
        for (int i = 1; i < shapes.size() && same; i++) {
            // Objects.equals lets a null colour (no fill or no line) match only another null, so
            // all-unfilled shapes share null, the "No Color" case. The loop stops at the first
            // mismatch.
            same = Objects.equals(colorOf(kind, shapes.get(i)), shared);
        }
        if (!same) {
            chooser.setSelectedIndex(-1);
        } else if (chooser instanceof TFXColorChooser) {
            ((TFXColorChooser) chooser).setSelectedColor(shared);
        } else {
            chooser.selectItem(chooser.findItem(shared));
        }
    }

    /** The fill, line or shadow colour of the shape; null if it has no fill or line. */
    private static Color colorOf(String kind, ShapeProperties shape) {
        if (kind.equals("FILLCOLOR")) {
            FillFormat fill = shape.getFillFormat();
            return fill.isFilled() ? fill.getForeColor().toColor(shape) : null;
        }
        if (kind.equals("LINECOLOR")) {
            LineFormat line = shape.getLineFormat();
            return line.isVisible() ? line.getForeColor().toColor(shape) : null;
        }
        // Only SHADOWCOLOR gets here, because the caller filters the kinds. The colour is returned
        // whether or not the shadow is enabled.
        return shape.getShadowFormat().getColor().toColor(shape);
    }
}
