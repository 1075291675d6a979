/*
 * Drives the drawing editor end to end by showing a DrawingPane and its DrawToolBar in a real
 * frame, then feeding it synthetic mouse events and action-map actions on the Swing event thread.
 * A fresh frame is opened before each test and disposed after it. Shapes are drawn by clicking a
 * tool button and then dragging on the pane. Expected bounds are written in pane pixels and turned
 * into logical units with pane.toLogicalRect before they are compared with pane.getShapeBounds.
 */
package com.tf.drawing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tf.drawing.action.ActionNames;
import com.tf.drawing.ui.DrawToolBar;

/** The editor window as DrawingPane.main joins it, driven with mouse events on the canvas. */
class EditorTest {
    JFrame frame;
    DrawingPane pane;
    DrawToolBar toolBar;

    @BeforeEach
    void open() {
        pane = new DrawingPane();
        toolBar = pane.getUiManager();
        frame = new JFrame();
        frame.getContentPane().add(pane, BorderLayout.CENTER);
        frame.getContentPane().add(toolBar, BorderLayout.SOUTH);
        frame.setSize(900, 700);
        frame.setVisible(true);
    }

    @AfterEach
    void close() {
        frame.dispose();
    }

    void mouse(final int id, final int x, final int y, final int modifiers) {
        onEventThread(new Runnable() {
            public void run() {
                // BUTTON1_DOWN_MASK is always added to the given modifiers, so a shift click
                // carries both masks. Coordinates are in the pane's own space, because the event
                // is dispatched straight to the pane.
                pane.dispatchEvent(new MouseEvent(pane, id, System.currentTimeMillis(),
                        modifiers | InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** the editor is driven on the event thread, as the window drives it; tools switched there take effect */
    static void onEventThread(Runnable r) {
        try {
            // invokeAndWait blocks until the runnable has finished, so the assertions that follow
            // see its effects. Its checked exceptions are rethrown as AssertionError so that the
            // test fails.
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void flush() {
        // An empty runnable passed through invokeAndWait returns only after every event queued
        // before it has been handled.
        onEventThread(new Runnable() {
            public void run() {
            }
        });
    }

    void act(final String key) {
        onEventThread(new Runnable() {
            public void run() {
                // The action gets a null event. A key that is missing from the action map makes
                // get return null, and the call then throws NullPointerException.
                pane.getActionMap().get(key).actionPerformed(null);
            }
        });
    }

    void click(int x, int y, int modifiers) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, modifiers);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, modifiers);
        mouse(MouseEvent.MOUSE_CLICKED, x, y, modifiers);
    }

    void drag(int x1, int y1, int x2, int y2) {
        mouse(MouseEvent.MOUSE_PRESSED, x1, y1, 0);
        // One drag event is sent at the midpoint before the end point; for a drag from (50,50) to
        // (150,150) that is (100,100).
        mouse(MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2, 0);
        mouse(MouseEvent.MOUSE_DRAGGED, x2, y2, 0);
        mouse(MouseEvent.MOUSE_RELEASED, x2, y2, 0);
        flush();
    }

    AbstractButton button(Container c, Action action) {
        for (Component child : c.getComponents()) {
            // Buttons are matched by the identity of their action and searched depth first; a
            // match found in a nested container is returned by searching that container again.
            if (child instanceof AbstractButton && ((AbstractButton) child).getAction() == action)
                return (AbstractButton) child;
            if (child instanceof Container && button((Container) child, action) != null)
                return button((Container) child, action);
        }
        return null;
    }

    ShapeProperties draw(String tool, int x1, int y1, int x2, int y2) {
        // If no button carries the tool's action, button is null and doClick fails. The method
        // returns the last shape of the list, so the drag must append the new shape at the end.
        final AbstractButton button = button(toolBar, pane.getActionMap().get(tool));
        onEventThread(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
        drag(x1, y1, x2, y2);
        IShapeList shapes = pane.getCanvas().getShapeList();
        return shapes.get(shapes.size() - 1);
    }

    @Test
    void windowShowsLabelledToolBarAndMenus() {
        int buttons = 0;
        for (Component c : toolBar.getComponents()) {
            if (c instanceof JMenu) {
                JMenu menu = (JMenu) c;
                assertFalse(menu.getText().isEmpty());
                for (Component item : menu.getMenuComponents())
                    if (item instanceof JMenuItem)
                        assertFalse(((JMenuItem) item).getText().isEmpty());
            } else if (c instanceof AbstractButton) {
                AbstractButton b = (AbstractButton) c;
                assertTrue(b.getIcon() != null || !b.getText().isEmpty());
                assertNotNull(b.getToolTipText());
                buttons++;
            }
        }
        assertTrue(buttons >= 10);
    }

    @Test
    void toolButtonsDrawSelectedShapes() {
        String[] tools = {ActionNames.LINE_ACTION, ActionNames.ARROW_ACTION, ActionNames.RECTANGLE_ACTION,
                ActionNames.OVAL_ACTION, ActionNames.TEXTBOX_ACTION};
        // Expected shape types, in the order of the tools: the line and arrow tools both give 20,
        // the rectangle 1, the oval 3 and the text box 202.
        int[] types = {20, 20, 1, 3, 202};
        for (int i = 0; i < tools.length; i++) {
            // Each shape is 50 wide and 70 tall and starts 60 pixels to the right of the previous
            // one; for i = 2 it runs from (170,50) to (220,120).
            ShapeProperties s = draw(tools[i], 50 + 60 * i, 50, 100 + 60 * i, 120);
            assertEquals(types[i], s.getShapeType());
            assertTrue(s.isSelected());
            assertEquals(pane.toLogicalRect(new Rectangle(50 + 60 * i, 50, 50, 70)), pane.getShapeBounds(s));
        }
        assertEquals(5, pane.getCanvas().getShapeList().size());
        // Only the shape drawn last stays selected.
        assertEquals(1, pane.getCanvas().getShapeList().getSelectedShapes().size());
        // Index 1 holds the shape drawn with the arrow tool.
        assertEquals(1, pane.getCanvas().getShapeList().get(1).getLineFormat().getEndArrowStyle());
        click(400, 400, 0);                                          // the tool went back to select
        assertEquals(5, pane.getCanvas().getShapeList().size());
    }

    @Test
    void clickShiftClickAndEmptyClickSelect() {
        ShapeProperties a = draw(ActionNames.RECTANGLE_ACTION, 50, 50, 150, 150);
        ShapeProperties b = draw(ActionNames.OVAL_ACTION, 250, 50, 350, 150);
        click(100, 100, 0);
        assertTrue(a.isSelected());
        assertFalse(b.isSelected());
        click(300, 100, InputEvent.SHIFT_DOWN_MASK);
        assertTrue(a.isSelected() && b.isSelected());
        click(500, 500, 0);
        // (500,500) lies outside both shapes, so the click clears the selection.
        assertEquals(0, pane.getCanvas().getShapeList().getSelectedShapes().size());
    }

    @Test
    void dragMovesTheSelectionAsOneUndoableEdit() {
        ShapeProperties a = draw(ActionNames.RECTANGLE_ACTION, 50, 50, 150, 150);
        Rectangle before = pane.getShapeBounds(a);
        drag(100, 100, 200, 140);
        Rectangle after = pane.getShapeBounds(a);
        // The drag moves the shape by (100,40), which takes the 100 by 100 rectangle from (50,50)
        // to (150,90). The single undo after it must restore the old bounds, so the move counts as
        // one edit.
        assertEquals(pane.toLogicalRect(new Rectangle(150, 90, 100, 100)), after);
        act("undo");
        assertEquals(before, pane.getShapeBounds(a));
    }

    @Test
    void groupResizeUngroupAndUndoOnTheShownCanvas() {
        ShapeProperties a = draw(ActionNames.RECTANGLE_ACTION, 50, 50, 150, 125);
        ShapeProperties b = draw(ActionNames.OVAL_ACTION, 200, 50, 250, 100);
        IShapeList list = pane.getCanvas().getShapeList();
        act("GROUP");                                               // one shape selected: nothing to group
        assertEquals(2, list.size());
        click(100, 100, 0);
        click(225, 75, InputEvent.SHIFT_DOWN_MASK);
        act("GROUP");
        assertEquals(1, list.size());
        GroupShape g = (GroupShape) list.get(0);
        assertTrue(g.isSelected() && !a.isSelected());
        // The group bounds are the union of a (50..150, 50..125) and b (200..250, 50..100), which
        // gives (50,50,200,75).
        assertEquals(pane.toLogicalRect(new Rectangle(50, 50, 200, 75)), pane.getShapeBounds(g));
        // The group grows from 200x75 to 300x150, a scale of 1.5 across and 2 down. So b's left
        // edge goes to 50 + 150 * 1.5 = 275, its width to 75 and its height to 100, while a
        // becomes 150 by 150.
        drag(250, 125, 350, 200);                                    // the corner handle: the children scale
        assertEquals(pane.toLogicalRect(new Rectangle(275, 50, 75, 100)), pane.getShapeBounds(b));
        // While b is inside the group, the pane's undo manager must not be among b's listeners.
        assertFalse(Arrays.asList(((AutoShape) b).dispatcher.getAllListeners()).contains(pane.getUndoManager()));
        act("UNGROUP");
        assertSame(a, list.get(0));
        assertTrue(a.isSelected() && b.isSelected());
        assertEquals(pane.toLogicalRect(new Rectangle(50, 50, 150, 150)), pane.getShapeBounds(a));
        // The three undos are expected to step back over the ungroup, the resize and the group.
        // That leaves two shapes, with b at its drawn bounds.
        act("undo");
        act("undo");
        act("undo");
        assertEquals(2, list.size());
        assertEquals(pane.toLogicalRect(new Rectangle(200, 50, 50, 50)), pane.getShapeBounds(b));
        // Redo regroups with the same GroupShape instance, g, and not with a new one.
        act("redo");
        assertSame(g, list.get(0));
    }
}
