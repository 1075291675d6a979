/*
 * Base for Swing actions bound to a DrawingContext, with a static factory that maps a numeric tool
 * id to a configured action. create picks the class by id, then gives the action its context,
 * loads its state icons and fills its command and description values from tables keyed by the same
 * id. getModel and getSelectionModel both read the context, so they need setDrawing to have been
 * called first.
 */
package com.tf.drawing.action;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import com.tf.common.swing.IconLoader;
import com.tf.drawing.CanvasView;
import com.tf.drawing.DrawingAware;
import com.tf.drawing.DrawingContext;
import com.tf.drawing.ShapeContainer;
import com.tf.drawing.ui.DrawIconResources;
import com.tf.drawing.ui.DrawingToolTable;

/**
 * An abstract class which implements the drawing action.
 */
public abstract class DrawingAction extends AbstractAction implements ActionFlags, DrawingAware {

    /**
     * Set through setDrawing and null until then.
     */
    protected DrawingContext drawing;

    protected DrawingAction() {
    }

    public static final String ROLLOVER_ICON_KEY = "RolloverIcon";
    public static final String DISABLED_ICON_KEY = "DisabledIcon";
    public static final int ICON_SIZE = 18;

    /**
     * Loads the state icons at ICON_SIZE by ICON_SIZE and stores element 0 as the small icon,
     * element 1 under ROLLOVER_ICON_KEY and element 2 under DISABLED_ICON_KEY, so the loaded array
     * must hold at least three icons.
     */
    public void loadIcons(String iconName, int iconSize) {
        Icon[] icons = IconLoader.loadStateIcons(iconName, getClass(), ICON_SIZE, ICON_SIZE);
        this.putValue(AbstractAction.SMALL_ICON,   icons[0]);
        this.putValue(ROLLOVER_ICON_KEY, icons[1]);
        this.putValue(DISABLED_ICON_KEY, icons[2]);
    }

    /**
     * Set the drawing.
     * 
     * @param drawing
     *            The drawing.
     */
    public void setDrawing(DrawingContext drawing) {
        this.drawing = drawing;
    }

    /**
     * Gets the drawing.
     * 
     * @return The drawing.
     */
    public DrawingContext getDrawing() {
        return drawing;
    }

    /**
     * Gets the drawing model.
     * @return the drawing model.
     */
    public ShapeContainer getModel() {
        // Returns the context's canvas; the context's getModel() result is what getSelectionModel
        // returns instead.
        return drawing.getCanvas();
    }

    /**
     * Gets the selection model.
     * @return the selection model.
     */
    public CanvasView getSelectionModel() {
        return drawing.getModel();
    }

    /**
     * Creates a drawing action.
     * @param id the id of the action.
     * @param dt the drawing context.
     * @return the drawing action.
     */
    public static DrawingAction create(int id, DrawingContext dt) {
        DrawingAction da = null;
        // Ids 0, 2, 3, 4 and 13, and any id outside 0 to 19, return null with nothing configured,
        // so callers must handle null; for example create(20, dt) gives null while create(14, dt)
        // gives an InsertPictureAction.
        switch (id) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 13:
                return null;
            case 1: da = new DrawToolNoOpAction(null);
            break;
            case 5: da = new DrawToolNoOpAction(null);
            break;
            case 6: da = new DrawToolNoOpAction(null);
            break;
            case 7: da = new DrawToolNoOpAction(null);
            break;
            case 8: da = new DrawToolNoOpAction(null);
            break;
            case 9: da = new DrawToolNoOpAction(null);
            break;
            case 10: da = new DrawToolNoOpAction(null);
            break;
            case 11: da = new DrawToolNoOpAction(null);
            break;
            case 12: da = new DrawToolNoOpAction(null);
            break;
            case 14: da = new InsertPictureAction();
            break;
            case 15: da = new NoOpAction();
            break;
            case 16: da = new NoOpAction();
            break;
            case 17: da = new NoOpAction();
            break;
            case 18: da = new NoOpAction();
            break;
            case 19: da = new NoOpAction();
            break;
            default: return null;
        }

        // Reached only for ids that built an action; the same id selects the icon path, the action
        // command and both descriptions.
        da.setDrawing(dt);
        da.loadIcons(DrawIconResources.getIconPath(id), ICON_SIZE);
        da.putValue(AbstractAction.ACTION_COMMAND_KEY, DrawingToolTable.getCategoryCode(id));
        da.putValue(AbstractAction.LONG_DESCRIPTION, DrawingToolTable.getCategoryStatus(id));
        da.putValue(AbstractAction.SHORT_DESCRIPTION, DrawingToolTable.getCategoryName(id));

        return da;
    }
}
