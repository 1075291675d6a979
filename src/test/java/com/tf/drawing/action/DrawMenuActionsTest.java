/*
 * Drives editing commands by their ActionMap keys against shapes selected on a DrawingPane's
 * canvas, and checks the results through the canvas's shape list, the bounds the pane reports and
 * undo. Helpers add rectangles in logical units, each selected as it is added, so a test that
 * wants one target deselects the others. One test shows the pane with its toolbar in a frame,
 * picks a shape from a menu item and draws it with mouse events dispatched to the pane; another
 * inserts a GIF file through ActionCommands directly.
 */
package com.tf.drawing.action;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tf.drawing.ActionCommands;
import com.tf.drawing.DrawingPane;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeColor;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.ui.DrawToolBar;

/** The Draw menu, the AutoShapes menu and the Picture button, run through the editor's ActionMap. */
class DrawMenuActionsTest {
    private final DrawingPane pane = new DrawingPane();
    /**
     * The canvas's own shape list, so changes the actions make show up here.
     */
    private final IShapeList list = pane.getCanvas().getShapeList();

    private ShapeProperties add(int x, int y, int w, int h) {
        ShapeProperties s = pane.getCanvas().createShape(1, true, true);
        // The anchor is given logical units directly, so bounds reads back the same numbers.
        s.setAnchor(new ShapeAnchor(new Rectangle(x, y, w, h)));
        list.add(s);
        // Selecting each new shape makes it a target of the next command unless a test deselects
        // it.
        s.setSelected(true);
        return s;
    }

    private void run(String key) {
        Action action = pane.getActionMap().get(key);
        // Calls the action directly with its key as the command, without a menu or key press.
        action.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, key));
    }

    /** paints the canvas with its selection handles, as the editor window does after each command */
    private void paint() {
        pane.setSize(900, 700);
        pane.paint(new BufferedImage(900, 700, BufferedImage.TYPE_INT_RGB).getGraphics());
    }

    private Rectangle bounds(ShapeProperties s) {
        return pane.getShapeBounds(s);
    }

    @Test
    void order() {
        ShapeProperties a = add(0, 0, 10, 10), b = add(0, 0, 10, 10), c = add(0, 0, 10, 10);
        // Only a stays selected, so each order command moves a alone among the three.
        b.setSelected(false);
        c.setSelected(false);
        // a starts at index 0: front puts it at 2, back at 0, forward at 1, backward at 0, and
        // undo reverts that last step, back to 1.
        run("BRINGTOFRONT");
        assertSame(a, list.get(2));
        run("SENDTOBACK");
        assertSame(a, list.get(0));
        run("BRINGFORWARD");
        assertSame(a, list.get(1));
        run("SENDBACKWARD");
        assertSame(a, list.get(0));
        run("undo");
        assertSame(a, list.get(1));
    }

    @Test
    void nudgeFromTheMenuAndTheArrowKeys() {
        ShapeProperties a = add(1000, 1000, 100, 100);
        // A plain nudge up moves the shape by 100 logical units here, from 1000 to 900.
        run("NUDGEUP");
        assertEquals(900, bounds(a).y);
        assertEquals("NUDGELEFT", pane.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)));
        // Ctrl+Right is looked up in the InputMap, so this runs whatever command that key is bound
        // to.
        run((String) pane.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_DOWN_MASK)));
        assertEquals(1020, bounds(a).x);                             // slight nudge at 100% zoom
        // Undo reverts the last nudge, so x returns to 1000.
        run("undo");
        assertEquals(1000, bounds(a).x);
    }

    @Test
    void alignAndDistribute() {
        ShapeProperties a = add(100, 100, 200, 100), b = add(500, 300, 100, 300), c = add(1000, 0, 100, 100);
        run("DISTRIBUTEHORIZONTALLY");                               // 100..1100 holds 400 of shapes: gaps of 300
        // Free space is 1000 − 400 = 600, split into two gaps of 300: b moves to 300 + 300 = 600,
        // and c stays at 600 + 100 + 300 = 1000.
        assertEquals(600, bounds(b).x);
        assertEquals(1000, bounds(c).x);
        run("ALIGNLEFT");
        assertEquals(100, bounds(c).x);
        // The lowest bottom is b's 300 + 300 = 600, so a's bottom moves from 200 to 600 and undo
        // puts it back.
        run("ALIGNBOTTOM");
        assertEquals(600, bounds(a).y + bounds(a).height);
        run("undo");
        assertEquals(200, bounds(a).y + bounds(a).height);
    }

    @Test
    void rotateAndFlip() {
        ShapeProperties a = add(0, 0, 100, 50);
        run("ROTATERIGHT90");
        assertEquals(90.0, a.getRotation());
        run("ROTATELEFT90");
        // Two left turns from 90 give −90, which reads back as 270.
        run("ROTATELEFT90");
        assertEquals(270.0, a.getRotation());
        run("FLIPHORIZONTAL");
        run("FLIPVERTICAL");
        assertTrue(a.isFlipH() && a.isFlipV());
        // Undo reverts the vertical flip, the last command run.
        run("undo");
        assertFalse(a.isFlipV());
    }

    @Test
    void setAutoShapeDefaults() {
        ShapeProperties a = add(0, 0, 100, 50);
        FillFormat fill = new FillFormat();
        fill.setProperty(FillFormat.COLOR, new ShapeColor(0x0000FF));
        a.setFillFormat(fill);
        // The selected shape's formats become the defaults, so the next shape created gets the
        // same fill colour.
        run("SETAUTOSHAPEDEFAULTS");
        ShapeProperties created = pane.getCanvas().createShape(1, true, true);
        assertEquals(new ShapeColor(0x0000FF), created.getFillFormat().getForeColor());
    }

    private static AbstractButton findItem(Component c, String command) {
        // A JMenu keeps its items in its popup, so getMenuComponents is needed to reach them;
        // other containers give their children.
        Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component child : children) {
            // Menus are skipped so only a leaf item with the command is returned; the search is
            // depth-first and stops at the first match.
            if (child instanceof AbstractButton && command.equals(((AbstractButton) child).getActionCommand())
                    && !(child instanceof JMenu))
                return (AbstractButton) child;
            AbstractButton found = findItem(child, command);
            if (found != null)
                return found;
        }
        return null;
    }

    private void mouse(int id, int x, int y) {
        // Each event carries button 1 as held, as a real press and drag would.
        pane.dispatchEvent(new MouseEvent(pane, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1,
                false, MouseEvent.BUTTON1));
    }

    @Test
    void autoShapesEntryArmsItsToolAndADragDrawsIt() throws Exception {
        DrawToolBar toolBar = pane.getUiManager();
        JFrame frame = new JFrame();                                 // the drag draws on the shown canvas
        frame.getContentPane().add(pane, BorderLayout.CENTER);
        frame.getContentPane().add(toolBar, BorderLayout.SOUTH);
        frame.setSize(600, 400);
        frame.setVisible(true);
        try {
            findItem(toolBar, "4").doClick();                        // AutoShapes > Basic Shapes > Diamond
            // Waits until the event queue has run everything posted before it, so anything the
            // click posted is done before the mouse events.
            SwingUtilities.invokeAndWait(() -> { });
            mouse(MouseEvent.MOUSE_PRESSED, 50, 50);
            mouse(MouseEvent.MOUSE_DRAGGED, 100, 80);
            mouse(MouseEvent.MOUSE_DRAGGED, 150, 110);
            // The press at (50,50) and release at (150,110) span a 100 by 60 screen rectangle,
            // which the new shape's bounds are checked against in logical units.
            mouse(MouseEvent.MOUSE_RELEASED, 150, 110);
        } finally {
            frame.dispose();
        }
        assertEquals(1, list.size());
        assertEquals(4, list.get(0).getShapeType());
        assertEquals(pane.toLogicalRect(new Rectangle(50, 50, 100, 60)), bounds(list.get(0)));
    }

    @Test
    void insertPicture(@TempDir Path dir) throws Exception {
        File file = dir.resolve("p.gif").toFile();
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "gif", file);
        ActionCommands.insertPicture(pane, file, true, true);        // what PICTURE does after its file chooser
        ShapeProperties picture = list.get(0);
        assertEquals(75, picture.getShapeType());
        assertTrue(picture.isSelected());
        assertEquals(new java.awt.Dimension(450, 300), bounds(picture).getSize()); // 30 x 20 pixels at 96 dpi, in twips
        assertEquals(30, pane.getCanvas().getResources().getImageRegistry()
                .getImage(picture.getBlipProperty().getImageIndex()).getWidth());
        // Undoing the insertion takes the picture shape out again, leaving the list empty.
        run("undo");
        assertEquals(0, list.size());
    }

    @Test
    void nothingSelectedDoesNothing() {
        ShapeProperties a = add(100, 100, 100, 100);
        a.setSelected(false);
        // Each listed command runs with no shape selected; none may move or turn the deselected
        // shape.
        for (String key : new String[] {"GROUP", "UNGROUP", "BRINGTOFRONT", "SENDTOBACK", "BRINGFORWARD",
                "SENDBACKWARD", "NUDGEUP", "NUDGEDOWN", "NUDGELEFT", "NUDGERIGHT", "ALIGNLEFT", "ALIGNCENTER",
                "ALIGNRIGHT", "ALIGNTOP", "ALIGNMIDDLE", "ALIGNBOTTOM", "DISTRIBUTEHORIZONTALLY",
                "DISTRIBUTEVERTICALLY", "ROTATELEFT90", "ROTATERIGHT90", "FLIPHORIZONTAL", "FLIPVERTICAL",
                "SETAUTOSHAPEDEFAULTS"})
            run(key);
        assertEquals(new Rectangle(100, 100, 100, 100), bounds(a));
        assertEquals(0.0, a.getRotation());
    }
}
