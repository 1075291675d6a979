package com.tf.drawing;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.undo.AbstractUndoableEdit;

import com.tf.drawing.util.ShapeUtil;

/**
 * Undoable grouping of shapes into a group shape.
 */
class ShapeOrderEdit extends AbstractUndoableEdit {

    private CanvasView owner;

    private ShapeCollection indexer;

    private ShapeCollection affectedShapes;

    private GroupShape shapeGroup;

    public ShapeOrderEdit(CanvasView owner, GroupShape group, ShapeCollection indexer) {
        this.owner = owner;
        shapeGroup = group;
        this.indexer = indexer;
    }

    public void undo() {
        super.undo();

        IShapeList shapeList = owner.getContext().getShapeList();
        
        shapeList.getSelection().setSelected(false);
        shapeList.removeShape(shapeGroup);
        affectedShapes = ActionCommands.ungroup(shapeGroup, owner);

        ShapeProperties prop = null;

        for (int i = 0; i < affectedShapes.getCount(); i++) {
            prop = affectedShapes.getShape(i);
            prop.setSelected(true);
            shapeList.insertShape(indexer.indexOf(prop), prop);
        }
    }

    public void redo() {
        super.redo();
        IShapeList shapeList = owner.getContext().getShapeList();
        
        shapeList.getSelection().setSelected(false);
        Rectangle oldBounds = owner.getShapeBounds(shapeGroup);

        ShapeProperties p = null;

        int shapePosition = 0;

        for (int i = 0; i < affectedShapes.getCount(); i++) {
            p = affectedShapes.getShape(i);
            shapePosition = shapeList.indexOf(p);
            shapeList.removeShapeAt(shapePosition);

            p.setFormatting(shapeGroup);
            p.setAnchor(new ChildAnchor(ShapeUtil.toRelativeRect((Rectangle2D) oldBounds, (Rectangle2D) owner.getShapeBounds(p))));
            shapeGroup.addShape(p);
        }

        shapeList.insertShape(shapePosition, shapeGroup);
        
        shapeGroup.setSelected(true);
    }

}
