/*
 * Undoable edit that moves a recorded set of shapes into a group shape on redo and back out on
 * undo. The constructor snapshots the group's children; redo pulls each one from the canvas shape
 * list into the group, and undo removes the group, extracts its children and reinserts them at the
 * positions the indexer collection gives.
 */
package com.tf.drawing;

import java.awt.Rectangle;

import javax.swing.undo.AbstractUndoableEdit;

import com.tf.drawing.util.ShapeUtil;

/**
 * Undoable grouping of shapes into a group shape.
 */
class GroupEdit extends AbstractUndoableEdit {

    private CanvasView owner;

    private ShapeCollection indexer;

    private ShapeCollection affectedShapes;

    private GroupShape shapeGroup;

    public GroupEdit(CanvasView owner, GroupShape group, ShapeCollection indexer) {
        this.owner = owner;
        shapeGroup = group;
        this.indexer = indexer;
        affectedShapes = new ShapeCollection(group.getChildren());
    }

    public void undo() {
        super.undo();

        IShapeList shapeList = owner.getContext().getShapeList();
        
        shapeList.getSelectedShapes().setSelected(false);
        shapeList.removeShape(shapeGroup);
        affectedShapes = ActionCommands.extractShapes(shapeGroup, owner);

        ShapeProperties prop = null;

        for (int i = 0; i < affectedShapes.size(); i++) {
            prop = affectedShapes.get(i);
            prop.setSelected(true);
            // indexer.indexOf gives each shape's place in the collection passed at construction,
            // so the shapes return to those positions.
            shapeList.insertAt(indexer.indexOf(prop), prop);
        }
    }

    public void redo() {
        super.redo();
        IShapeList shapeList = owner.getContext().getShapeList();
        
        shapeList.getSelectedShapes().setSelected(false);
        Rectangle oldBounds = owner.getShapeBounds(shapeGroup);

        ShapeProperties p = null;

        int shapePosition = 0;

        for (int i = 0; i < affectedShapes.size(); i++) {
            p = affectedShapes.get(i);
            shapePosition = shapeList.indexOf(p);
            shapeList.removeAt(shapePosition);

            // The anchor is recomputed against the group bounds read before the loop, turning
            // canvas bounds into a child anchor.
            p.setAnchor(new ChildAnchor(ShapeUtil.toRelativeRect(oldBounds, owner.getShapeBounds(p))));
            p.setFormatting(shapeGroup);
            shapeGroup.addShape(p);
        }

        // shapePosition holds the index of the last child removed, so the group takes that slot;
        // with no children it goes to index 0.
        shapeList.insertAt(shapePosition, shapeGroup);
        
        shapeGroup.setSelected(true);
    }

}
