/*
 * Builds a partial ShadowFormat from one int value and sets it on each selected shape that
 * supports shadows. -1 does nothing. 0 gives a disabled shadow with no other fields set. Any other
 * value is decoded by ShapeUtils into a type, two colors, opacity, two offset pairs, scale, skew
 * and perspective terms, and an origin. After a shape gets its shadow, type 5 can also replace
 * that shape's line format.
 */
package com.tf.drawing.action;

import com.tf.drawing.LineFormat;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.ui.ShapeUtils;
import com.tf.drawing.util.ShapeChecks;

class ApplyShadowFormat extends ShapeStyleAction {

    private ApplyShadowFormat() {
    }

    protected void applyValue(int value) {

        if (value == -1) {
            return;
        }

        ShadowFormat shadow = new ShadowFormat(false);
        shadow.setPartial(true);
        // Only 0 disables the shadow; every other value except -1 enables it and fills the fields
        // below.
        boolean none = (value == 0);
        shadow.setEnabled(!none);

        if (!none) {
            // Each offset array and the ratio array is read as an x, y pair at indices 0 and 1.
            int[] offsets = ShapeUtils.getOffsets(value);
            int[] boundsOffsets = ShapeUtils.getSecondOffsets(value);
            double[] ratios = ShapeUtils.getRatios(value);
            shadow.setShadowType(ShapeUtils.toShadowType(value));
            shadow.setColor(ShapeUtils.getShadowColor(value));
            shadow.setSecondaryColor(ShapeUtils.getShadowHighlight(value));
            shadow.setOpacity(ShapeUtils.getShadowOpacity(value));
            shadow.setOffsetX(offsets[0]);
            shadow.setOffsetY(offsets[1]);
            shadow.setSecondOffsetX(boundsOffsets[0]);
            shadow.setSecondOffsetY(boundsOffsets[1]);
            shadow.setScaleXToX(ShapeUtils.getLengthFactor(value));
            shadow.setScaleYToX(ShapeUtils.getSkew(value));
            shadow.setScaleYToY(ShapeUtils.getAdjustment(value));
            shadow.setPerspectiveY(ShapeUtils.getPerspectiveY(value));
            shadow.setOriginX(ratios[0]);
            shadow.setOriginY(ratios[1]);
        }

        ShapeCollection shapes = getShapeModel().getShapeList().getSelectedShapes();
        ShapeProperties shape = null;

        for (int i = 0; i < shapes.size(); i++) {

            shape = shapes.get(i);

            if (shape == null) {
                continue;
            }

            if (!ShapeChecks.supportsShadow(shape)) {
                continue;
            }

            // A shape that already has a shadow format receives the shared instance; one without
            // it gets its own copy.
            if (shape.hasProperty(ShapeProperties.SHADOW_FORMAT)) {
                shape.setShadowFormat(shadow);
            } else {
                shape.setShadowFormat(shadow.copy());
            }

            // shadow type 5 turns off the outline of filled shapes
            if (shadow.getShadowType() == 5) {

                // Both must hold; a shape that cannot be filled, or is not filled, keeps its line
                // format.
                boolean fillable = ShapeChecks.supportsFill(shape);
                boolean filled = shape.getFillFormat().isFilled();

                if (fillable && filled) {
                    // Built with the no-arg constructor and not marked partial, unlike the shadow
                    // built above.
                    LineFormat lf = new LineFormat();
                    lf.setVisible(false);
                    shape.setLineFormat(lf);
                }
            }
        }
    }

    ApplyShadowFormat(ConstructorTag tag) {
        this();
    }
}
