package com.tf.drawing;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.undo.CompoundEdit;

import com.tf.common.swing.IconLoader;
import com.tf.drawing.action.BaseShapeAction;
import com.tf.drawing.action.DrawingAction;
import com.tf.drawing.action.ShapeResources;
import com.tf.drawing.handler.HandlerEditEvent;
import com.tf.drawing.undo.ShapeUndoRecorder;
import com.tf.drawing.util.ShapeUtil;
import com.tf.drawing.util.TransformUtil;
import com.tf.xcom.clipart.ClipartGallery;
import com.tf.xcom.clipart.event.ClipartEvent;

/**
 * The commands of the Draw menu, the drawing toolbar and the AutoShapes menu. Each works on the selected shapes
 * of the editor, repaints the drawing, records one undoable edit when <code>undoable</code> is set and tells the
 * input handler's listeners of the change when <code>notify</code> is set.
 */
public final class ActionCommands {
    /**
     * Sides for align(); any value other than the first five aligns to the bottom.
     */
    private static final int LEFT = 0, CENTER = 1, RIGHT = 2, TOP = 3, MIDDLE = 4, BOTTOM = 5;

    private ActionCommands() {
    }

    /**
     * Sets the command key of the action; a menu action also gets its label and mnemonic, an action with icons
     * its [normal, rollover, disabled] icons.
     */
    public static void initAction(BaseShapeAction action, String id, boolean menuItem, boolean hasIcons) {
        action.putValue(Action.ACTION_COMMAND_KEY, id);
        if (menuItem) {
            action.putValue(Action.NAME, ShapeResources.getLabel(id));
            // Upper-cased because the key codes for letters are the capital letters, so 'f'
            // becomes 'F'.
            action.putValue(Action.MNEMONIC_KEY, Integer.valueOf(Character.toUpperCase(ShapeResources.getMnemonic(id))));
        }
        if (hasIcons) {
            Icon[] icons = IconLoader.loadStateIcons(ShapeResources.getIconImagePath(id), action.getClass(), DrawingAction.ICON_SIZE, DrawingAction.ICON_SIZE);
            action.putValue(Action.SMALL_ICON, icons[0]);
            action.putValue(DrawingAction.ROLLOVER_ICON_KEY, icons[1]);
            action.putValue(DrawingAction.DISABLED_ICON_KEY, icons[2]);
        }
    }

    /** runs the action registered under the command */
    public static void execute(String command, DrawingContext context) {
        Action action = context.getActionMap().get(command);
        // An unknown command does nothing.
        if (action != null)
            action.actionPerformed(new ActionEvent(context.getComponent(), ActionEvent.ACTION_PERFORMED, command));
    }

    /** @return the selected shapes; starts recording them when undoable */
    private static ShapeCollection begin(DrawingContext context, boolean undoable) {
        // Listeners go on before any change so every later change is recorded; end() must follow
        // to commit them.
        if (undoable)
            context.getUndoManager().attachListeners();
        return context.getCanvas().getShapeList().getSelectedShapes();
    }

    private static void end(DrawingContext context, ShapeCollection shapes, boolean undoable, boolean notify) {
        if (undoable) {
            ShapeUndoRecorder recorder = context.getUndoManager();
            // Recording stops before the commit so the commit holds exactly the changes made since
            // begin().
            recorder.endRecording();
            recorder.commitEdit();
        }
        context.getCanvas().refresh();
        if (notify)
            context.getInputHandler().fireModelChangeEvent(new HandlerEditEvent(context, context.getCanvas(), shapes, 2));
    }

    private static int selectedCount(DrawingContext context) {
        return context.getCanvas().getShapeList().getSelectedShapes().size();
    }

    // Group

    /** puts the selected shapes into a new group at the z-position of the topmost of them */
    public static void group(DrawingContext context, boolean undoable, boolean notify) {
        CanvasView view = context.getModel();
        ShapeContainer drawing = context.getCanvas();
        IShapeList list = drawing.getShapeList();
        ShapeCollection shapes = list.getSelectedShapes();
        // Fewer than two selected shapes make no group.
        if (shapes.size() < 2)
            return;
        // Collected before any shape is removed, so it holds the z-order as it was for the undo.
        ShapeCollection indexer = ShapeUtil.collectShapes(list, false);
        Rectangle[] bounds = new Rectangle[shapes.size()];
        Rectangle groupBounds = null;
        for (int i = 0; i < shapes.size(); i++) {
            bounds[i] = view.getShapeBounds(shapes.get(i));
            groupBounds = groupBounds == null ? new Rectangle(bounds[i]) : groupBounds.union(bounds[i]);
        }
        GroupShape group = new GroupShape();
        group.setFormatting(drawing);
        ShapeUtil.initializeShape(drawing, group);
        group.setAnchor(view.locate(group, groupBounds));
        int index = 0;
        for (int i = 0; i < shapes.size(); i++) {
            ShapeProperties shape = shapes.get(i);
            // After the loop, index is the slot of the last selected shape, counted after the
            // earlier ones were removed, so the group takes that shape's place.
            index = list.indexOf(shape);
            list.removeAt(index);
            shape.setSelected(false);
            shape.setAnchor(new ChildAnchor(ShapeUtil.toRelativeRect(groupBounds, bounds[i])));
            group.addShape(shape);
        }
        list.insertAt(index, group);
        group.setSelected(true);
        if (undoable)
            context.getUndoManager().postEdit(new GroupEdit(view, group, indexer));
        drawing.refresh();
        if (notify)
            context.getInputHandler().fireModelChangeEvent(new HandlerEditEvent(context, (ShapeProperties) group, 4));
    }

    /** replaces each selected group by its children, which stay selected */
    public static void ungroup(DrawingContext context, boolean undoable, boolean notify) {
        CanvasView view = context.getModel();
        IShapeList list = context.getCanvas().getShapeList();
        ShapeCollection shapes = list.getSelectedShapes();
        // Built even when not undoable; it also tells whether any group was found.
        CompoundEdit edit = new CompoundEdit();
        for (int i = 0; i < shapes.size(); i++) {
            if (!(shapes.get(i) instanceof GroupShape))
                continue;
            GroupShape group = (GroupShape) shapes.get(i);
            int index = list.indexOf(group);
            list.removeAt(index);
            ShapeCollection children = extractShapes(group, view);
            for (int j = 0; j < children.size(); j++) {
                children.get(j).setSelected(true);
                // Children fill the group's old slot in order, so the first child sits where the
                // group was.
                list.insertAt(index + j, children.get(j));
            }
            edit.addEdit(new UngroupEdit(view, group, children));
        }
        edit.end();
        // No selected group: nothing is posted, refreshed or fired.
        if (!edit.isSignificant())
            return;
        if (undoable)
            context.getUndoManager().postEdit(edit);
        context.getCanvas().refresh();
        if (notify)
            context.getInputHandler().fireModelChangeEvent(new HandlerEditEvent(context, context.getCanvas(),
                    list.getSelectedShapes(), 2));
    }

    /**
     * Takes the children out of the group (which keeps its own anchor): each gets a top-level anchor of its
     * bounds on the canvas, and the group's flips and rotation added to its own.
     *
     * @return the children, bottom first
     */
    public static ShapeCollection extractShapes(GroupShape group, CanvasView view) {
        Rectangle groupBounds = view.getShapeBounds(group);
        // Taken before the children are removed, while the group's bounds still cover them.
        AffineTransform at = TransformUtil.getTransform(group, groupBounds.getCenterX(), groupBounds.getCenterY());
        ShapeCollection shapes = new ShapeCollection(group.getChildren());
        for (int i = 0; i < shapes.size(); i++) {
            ShapeProperties shape = shapes.get(i);
            Rectangle r = ((ChildAnchor) shape.getAnchor()).toRectangle(groupBounds);
            group.getChildList().removeShape(shape);
            // Children removed from the group take the group's formatting.
            shape.setFormatting(group.getFormatting());
            if (TransformUtil.isTransformed(group)) {
                // Only the centre moves; width and height stay, and the turn goes into the
                // rotation instead.
                moveCenter(r, at);
                // The sign is taken from the child's own flips, before the group's flips are
                // added. For example, a child flipped horizontally with rotation 10 in a group
                // rotated 30 gets 10 - 30 = -20, stored as 340.
                double sign = shape.isFlipH() ^ shape.isFlipV() ? -1 : 1;
                shape.setRotation(normalize(shape.getRotation() + sign * group.getRotation()));
                shape.setFlipH(shape.isFlipH() ^ group.isFlipH());
                shape.setFlipV(shape.isFlipV() ^ group.isFlipV());
            }
            shape.setAnchor(view.locate(shape, r));
        }
        return shapes;
    }

    /** puts top-level shapes back into the group: the reverse of {@link #extractShapes(GroupShape, CanvasView)} */
    public static void restoreShapes(GroupShape group, ShapeCollection shapes, CanvasView view) {
        Rectangle groupBounds = view.getShapeBounds(group);
        AffineTransform inverse = TransformUtil.getInverseTransform(group, groupBounds.getCenterX(),
                groupBounds.getCenterY());
        for (int i = 0; i < shapes.size(); i++) {
            ShapeProperties shape = shapes.get(i);
            Rectangle r = view.getShapeBounds(shape);
            if (TransformUtil.isTransformed(group)) {
                moveCenter(r, inverse);
                // Reverse order of extractShapes: the group's flips are taken off first, so the
                // sign comes from the same child-relative flips that were used there.
                shape.setFlipH(shape.isFlipH() ^ group.isFlipH());
                shape.setFlipV(shape.isFlipV() ^ group.isFlipV());
                double sign = shape.isFlipH() ^ shape.isFlipV() ? -1 : 1;
                shape.setRotation(normalize(shape.getRotation() - sign * group.getRotation()));
            }
            shape.setAnchor(new ChildAnchor(ShapeUtil.toRelativeRect(groupBounds, r)));
            group.addShape(shape);
        }
    }

    private static void moveCenter(Rectangle r, AffineTransform at) {
        Point2D c = at.transform(new Point2D.Double(r.getCenterX(), r.getCenterY()), null);
        // Size is kept and the corner rounded to whole units, so a round trip can drift by one
        // unit.
        r.setLocation((int) Math.round(c.getX() - r.width / 2.0), (int) Math.round(c.getY() - r.height / 2.0));
    }

    private static double normalize(double degrees) {
        // Java's % keeps the dividend's sign, so 360 is added back: -450 gives -90, then 270.
        // Results are always in [0, 360).
        return (degrees % 360 + 360) % 360;
    }

    // Order

    public static void bringToFront(DrawingContext context, boolean undoable, boolean notify) {
        // Returns before begin() so an empty selection records no edit.
        if (selectedCount(context) == 0)
            return;
        IShapeList list = context.getCanvas().getShapeList();
        ShapeCollection shapes = begin(context, undoable);
        for (int i = 0; i < shapes.size(); i++) {
            list.removeShape(shapes.get(i));
            // Each shape goes to the top in turn, so the last in the collection ends topmost.
            list.add(shapes.get(i));
        }
        end(context, shapes, undoable, notify);
    }

    public static void sendToBack(DrawingContext context, boolean undoable, boolean notify) {
        if (selectedCount(context) == 0)
            return;
        IShapeList list = context.getCanvas().getShapeList();
        ShapeCollection shapes = begin(context, undoable);
        // Walked backwards so the first in the collection ends at index 0.
        for (int i = shapes.size() - 1; i >= 0; i--) {
            list.removeShape(shapes.get(i));
            list.insertAt(0, shapes.get(i));
        }
        end(context, shapes, undoable, notify);
    }

    /** moves each selected shape above the next unselected shape over it */
    public static void bringForward(DrawingContext context, boolean undoable, boolean notify) {
        if (selectedCount(context) == 0)
            return;
        IShapeList list = context.getCanvas().getShapeList();
        ShapeCollection shapes = begin(context, undoable);
        // Walked from the top down, so a shape moved up one slot is not met again. Example: [A*,
        // B*, C] becomes [A*, C, B*], then [C, A*, B*]; the block moves up one together.
        for (int i = list.size() - 2; i >= 0; i--) {
            if (list.get(i).isSelected() && !list.get(i + 1).isSelected())
                list.insertAt(i + 1, list.removeAt(i));
        }
        end(context, shapes, undoable, notify);
    }

    /** moves each selected shape below the next unselected shape under it */
    public static void sendBackward(DrawingContext context, boolean undoable, boolean notify) {
        if (selectedCount(context) == 0)
            return;
        IShapeList list = context.getCanvas().getShapeList();
        ShapeCollection shapes = begin(context, undoable);
        // The mirror of bringForward: walked from the bottom up, so each shape moves at most one
        // slot.
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).isSelected() && !list.get(i - 1).isSelected())
                list.insertAt(i - 1, list.removeAt(i));
        }
        end(context, shapes, undoable, notify);
    }

    // Nudge

    /** moves the selected shapes by dx, dy logical units */
    public static void nudgeShapes(DrawingContext context, int dx, int dy, boolean undoable, boolean notify) {
        if (selectedCount(context) == 0)
            return;
        CanvasView view = context.getModel();
        ShapeCollection shapes = begin(context, undoable);
        for (int i = 0; i < shapes.size(); i++) {
            Rectangle r = view.getShapeBounds(shapes.get(i));
            r.translate(dx, dy);
            // The shift is applied in view bounds; locate() turns the rectangle back into an
            // anchor.
            shapes.get(i).setAnchor(view.locate(shapes.get(i), r));
        }
        end(context, shapes, undoable, notify);
    }

    /** moves the shadows of the selected shapes (and of the shapes in selected groups) by dx, dy EMUs */
    public static void nudgeShadow(DrawingContext context, int dx, int dy, boolean undoable, boolean notify) {
        if (selectedCount(context) == 0)
            return;
        ShapeCollection shapes = begin(context, undoable);
        // Passing true also collects the shapes inside selected groups, whose shadows move too.
        ShapeCollection flat = ShapeUtil.collectShapes(shapes, true);
        for (int i = 0; i < flat.size(); i++) {
            ShapeProperties shape = flat.get(i);
            if (!shape.isShadowOK())
                continue;
            ShadowFormat shadow = new ShadowFormat(false);
            // Offsets add up: an offset of 25400 with dx 12700 becomes 38100.
            shadow.setOffsetX(shape.getShadowFormat().getOffsetX() + dx);
            shadow.setOffsetY(shape.getShadowFormat().getOffsetY() + dy);
            shape.setShadowFormat(shadow);
        }
        end(context, shapes, undoable, notify);
    }

    // Align or distribute

    public static void alignLeft(DrawingContext context, boolean undoable, boolean notify) {
        align(context, LEFT, undoable, notify);
    }

    public static void alignCenter(DrawingContext context, boolean undoable, boolean notify) {
        align(context, CENTER, undoable, notify);
    }

    public static void alignRight(DrawingContext context, boolean undoable, boolean notify) {
        align(context, RIGHT, undoable, notify);
    }

    public static void alignTop(DrawingContext context, boolean undoable, boolean notify) {
        align(context, TOP, undoable, notify);
    }

    public static void alignMiddle(DrawingContext context, boolean undoable, boolean notify) {
        align(context, MIDDLE, undoable, notify);
    }

    public static void alignBottom(DrawingContext context, boolean undoable, boolean notify) {
        align(context, BOTTOM, undoable, notify);
    }

    /** lines the selected shapes up with an edge or the centre line of the bounds of them all */
    private static void align(DrawingContext context, int side, boolean undoable, boolean notify) {
        // With fewer than two shapes there is nothing to align to.
        if (selectedCount(context) < 2)
            return;
        CanvasView view = context.getModel();
        ShapeCollection shapes = begin(context, undoable);
        Rectangle all = view.getShapeBounds(shapes.get(0));
        for (int i = 1; i < shapes.size(); i++)
            all = all.union(view.getShapeBounds(shapes.get(i)));
        for (int i = 0; i < shapes.size(); i++) {
            Rectangle r = view.getShapeBounds(shapes.get(i));
            switch (side) {
                case LEFT: r.x = all.x; break;
                // Integer division truncates: all.x 0, width 100 and a shape 31 wide gives x = 34.
                case CENTER: r.x = all.x + (all.width - r.width) / 2; break;
                case RIGHT: r.x = all.x + all.width - r.width; break;
                case TOP: r.y = all.y; break;
                case MIDDLE: r.y = all.y + (all.height - r.height) / 2; break;
                default: r.y = all.y + all.height - r.height;
            }
            shapes.get(i).setAnchor(view.locate(shapes.get(i), r));
        }
        end(context, shapes, undoable, notify);
    }

    public static void distributeHorizontally(DrawingContext context, boolean undoable, boolean notify) {
        distribute(context, false, undoable, notify);
    }

    public static void distributeVertically(DrawingContext context, boolean undoable, boolean notify) {
        distribute(context, true, undoable, notify);
    }

    /** spaces three or more selected shapes evenly between the first and the last of them */
    private static void distribute(DrawingContext context, final boolean vertical, boolean undoable, boolean notify) {
        // Two shapes already span the range, so at least three are needed.
        if (selectedCount(context) < 3)
            return;
        CanvasView view = context.getModel();
        ShapeCollection shapes = begin(context, undoable);
        final Rectangle[] bounds = new Rectangle[shapes.size()];
        Integer[] order = new Integer[bounds.length];
        int total = 0;
        for (int i = 0; i < bounds.length; i++) {
            bounds[i] = view.getShapeBounds(shapes.get(i));
            order[i] = Integer.valueOf(i);
            total += vertical ? bounds[i].height : bounds[i].width;
        }
        // Sorted by centre, not edge; Arrays.sort on objects is stable, so ties keep selection
        // order.
        Arrays.sort(order, new Comparator() {
            public int compare(Object a, Object b) {
                int i = ((Integer) a).intValue(), j = ((Integer) b).intValue();
                return vertical ? Double.compare(bounds[i].getCenterY(), bounds[j].getCenterY())
                        : Double.compare(bounds[i].getCenterX(), bounds[j].getCenterX());
            }
        });
        Rectangle first = bounds[order[0]], last = bounds[order[bounds.length - 1]];
        double at = vertical ? first.y : first.x;
        // Span from the first shape's leading edge to the last shape's trailing edge, minus all
        // sizes, shared among n - 1 gaps. Example: span 0..300 with widths 50, 50, 50 gives gap 75
        // and x = 0, 125, 250. The gap is negative when the shapes overlap.
        double gap = ((vertical ? last.y + last.height : last.x + last.width) - at - total) / (bounds.length - 1);
        for (int k = 0; k < bounds.length; k++) {
            Rectangle r = bounds[order[k]];
            if (vertical)
                r.y = (int) Math.round(at);
            else
                r.x = (int) Math.round(at);
            at += (vertical ? r.height : r.width) + gap;
            ShapeProperties shape = shapes.get(order[k]);
            shape.setAnchor(view.locate(shape, r));
        }
        end(context, shapes, undoable, notify);
    }

    // Rotate or flip (groups turn as a whole: their views apply TransformUtil's transform to the children)

    public static void rotateLeft90(DrawingContext context, boolean undoable, boolean notify) {
        rotate(context, -90, undoable, notify);
    }

    public static void rotateRight90(DrawingContext context, boolean undoable, boolean notify) {
        rotate(context, 90, undoable, notify);
    }

    /**
     * Turns each selected shape about its centre, clockwise for positive degrees. A shape is drawn rotated, then
     * flipped (TransformUtil.getTransform), so a shape flipped in one direction turns the other way.
     */
    private static void rotate(DrawingContext context, double degrees, boolean undoable, boolean notify) {
        if (selectedCount(context) == 0)
            return;
        ShapeCollection shapes = begin(context, undoable);
        for (int i = 0; i < shapes.size(); i++) {
            ShapeProperties shape = shapes.get(i);
            // Shapes that do not allow rotation are skipped; the others still turn.
            if (shape.isRotateOK()) {
                double sign = shape.isFlipH() ^ shape.isFlipV() ? -1 : 1;
                // Example: rotation 350 turned right by 90 gives 440, stored as 80.
                shape.setRotation(normalize(shape.getRotation() + sign * degrees));
            }
        }
        end(context, shapes, undoable, notify);
    }

    /** mirrors each selected shape about its centre: the flip is applied after the rotation, which stays */
    public static void flipHorizontal(DrawingContext context, boolean undoable, boolean notify) {
        if (selectedCount(context) == 0)
            return;
        ShapeCollection shapes = begin(context, undoable);
        for (int i = 0; i < shapes.size(); i++)
            shapes.get(i).setFlipH(!shapes.get(i).isFlipH());
        end(context, shapes, undoable, notify);
    }

    public static void flipVertical(DrawingContext context, boolean undoable, boolean notify) {
        if (selectedCount(context) == 0)
            return;
        ShapeCollection shapes = begin(context, undoable);
        for (int i = 0; i < shapes.size(); i++)
            shapes.get(i).setFlipV(!shapes.get(i).isFlipV());
        end(context, shapes, undoable, notify);
    }

    /** new autoshapes of the drawing take copies of the shape's fill, line and shadow formats */
    public static void setAutoShapeDefaults(ResourceSet resources, ShapeProperties shape) {
        Hashtable defaults = resources.getProperties();
        PropertyKey[] keys = {ShapeProperties.FILL_FORMAT, ShapeProperties.LINE_FORMAT, ShapeProperties.SHADOW_FORMAT};
        for (int i = 0; i < keys.length; i++) {
            Object format = shape.getProperty(keys[i]);
            // A format the shape lacks leaves the existing default as it is.
            if (format != null)
                defaults.put(keys[i], ((PropertyHolder) format).duplicate());
        }
    }

    // Shape tools and pictures

    /** arms the tool that draws shapes of the type (a drag on the canvas draws one) */
    public static void createShape(DrawingContext context, Object source, int shapeType) {
        context.getInputHandler().activateHandlerForTool(shapeType, context.getComponent());
    }

    /** @return a new picture shape of the drawing, not yet added to it */
    public static ShapeProperties createShape(ShapeContainer drawing) {
        return drawing.createShape(75, true, true);
    }

    /**
     * Inserts the image file (PNG, JPEG or GIF) as a picture shape in the middle of the view; a null file is
     * asked of the user.
     */
    public static void insertPicture(DrawingContext context, File file, boolean undoable, boolean notify) {
        // The extension filter applies only to the chooser; a file passed in is read whatever its
        // type.
        if (file == null) {
            JFileChooser chooser = new JFileChooser();
            chooser.setFileFilter(new FileNameExtensionFilter("PNG, JPEG, GIF", "png", "jpg", "jpeg", "gif"));
            if (chooser.showOpenDialog(context.getComponent()) != JFileChooser.APPROVE_OPTION)
                return;
            file = chooser.getSelectedFile();
        }
        byte[] data;
        try {
            data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is printed and nothing is inserted.
            return;
        }
        String name = file.getName();
        new ImageInsertListener(context, undoable, notify)
                .imageLoaded(new ClipartEvent(context, data, name.substring(name.lastIndexOf('.') + 1)));
    }

    /** opens the clip-art gallery; the image picked there is inserted as a picture shape */
    public static void insertClipArt(DrawingContext context, boolean undoable, boolean notify) {
        ClipartGallery.showGallery(context.getComponent(), new ImageInsertListener(context, undoable, notify));
    }
}
