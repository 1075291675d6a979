/*
 * Shape handler that works on one AutoShape supplied beforehand. start throws
 * IllegalStateException until setShapeInstance has given it a non-null shape.
 */
package com.tf.drawing.handler;

import com.tf.drawing.AutoShape;
import com.tf.drawing.HitInfo;

public abstract class ShapeInstanceHandler extends ShapeHandler {

    protected AutoShape shapeInstance;

    public void setShapeInstance(AutoShape shapeInstance) {
        this.shapeInstance = shapeInstance;
    }

    public void start(HitInfo hit) {
        if (shapeInstance == null) {
            throw new IllegalStateException("setShapeInstance must be called first");
        }
        super.start(hit);
    }
}
