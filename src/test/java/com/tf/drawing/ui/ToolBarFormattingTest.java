/*
 * Drives the Draw tool bar of a shown editor window through its own controls, then checks the
 * formats that end up on the shapes. Before each test, openEditor starts the editor with
 * DrawingPane.main, finds the showing TFFrame and its DrawingPane, and adds two rectangles and a
 * line side by side. After each test, closeEditor disposes every window. Tests select shapes by
 * flag, then click chooser items or style presets found by walking the component tree, so every
 * index passed to chooser, openStyle and find depends on the order the tool bar adds its controls.
 * Each body runs inside onEdt, which hands its failure back to the test thread.
 */
package com.tf.drawing.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tf.common.control.TFButton;
import com.tf.common.control.TFColorChooser;
import com.tf.common.control.TFFrame;
import com.tf.common.control.ToggleToolButton;
import com.tf.common.control.ToolButton;
import com.tf.drawing.DrawingPane;
import com.tf.drawing.ShapeProperties;

/**
 * Formatting from the Draw tool bar of the editor window: colours, line, dash, arrow and shadow styles and the
 * shadow settings, on one and then on several selected shapes. Runs on the event thread of a shown window.
 */
class ToolBarFormattingTest {
    /**
     * Positions in the list of StyleButtons that find returns from the pane's UI manager, in tree
     * order.
     */
    private static final int LINE_STYLE = 0, DASH_STYLE = 1, ARROW_STYLE = 2, SHADOW_STYLE = 3;

    private DrawingPane pane;
    /**
     * Created fresh in openEditor; select clears exactly these three before setting the ones it is
     * given.
     */
    private ShapeProperties rect1, rect2, line;

    /**
     * Unlike Runnable, this lets a test body throw checked exceptions, which onEdt then rethrows.
     */
    interface Body {
        void run() throws Exception;
    }

    /** runs the body on the event thread and passes its failure on */
    private static void onEdt(Body body) throws Exception {
        // One-element arrays carry the throwable out of the lambda, because captured locals must
        // be effectively final.
        Exception[] failure = new Exception[1];
        Error[] error = new Error[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                body.run();
            } catch (Exception e) {
                failure[0] = e;
            } catch (Error e) {
                error[0] = e;
            }
        });
        // Error is rethrown before Exception, so an assertion failure reaches JUnit as itself
        // rather than wrapped by invokeAndWait.
        if (error[0] != null) throw error[0];
        if (failure[0] != null) throw failure[0];
    }

    /**
     * Depth-first and in child order. A match that is also a Container is searched too, so the
     * order of found is the order the tests index into. A null container fails with
     * NullPointerException at getComponents.
     */
    private static <T> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) find((Container) child, type, found);
        }
        return found;
    }

    @BeforeEach
    void openEditor() throws Exception {
        onEdt(() -> {
            // If several TFFrames are showing, the last one in getFrames wins. If none is showing,
            // frame stays null and find throws.
            DrawingPane.main(new String[0]);
            Frame frame = null;
            for (Frame f : Frame.getFrames())
                if (f instanceof TFFrame && f.isShowing()) frame = f;
            pane = find(frame, DrawingPane.class, new ArrayList<>()).get(0);
            rect1 = addShape(1, 0);
            rect2 = addShape(1, 1);
            line = addShape(20, 2);
        });
    }

    @AfterEach
    void closeEditor() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
    }

    private ShapeProperties addShape(int type, int column) {
        ShapeProperties shape = pane.getCanvas().createShape(type, true, true);
        // The x origin is 720 + column * 2160: 720, 2880 and 5040 for columns 0 to 2. Each box is
        // 1440 wide, which leaves a gap of 720 between shapes.
        shape.setAnchor(pane.locate(shape, new Rectangle(720 + column * 2160, 720, 1440, 1440)));
        pane.getCanvas().getShapeList().add(shape);
        return shape;
    }

    private void select(ShapeProperties... shapes) {
        for (ShapeProperties s : new ShapeProperties[] { rect1, rect2, line }) s.setSelected(false);
        for (ShapeProperties s : shapes) s.setSelected(true);
    }

    private void undo() {
        // The event passed is null, so this works only while the undo action ignores its event.
        pane.getActionMap().get("undo").actionPerformed(null);
    }

    /** 0 fill, 1 line colour chooser of the tool bar */
    private TFColorChooser chooser(int index) {
        return find(pane.getUiManager(), TFColorChooser.class, new ArrayList<>()).get(index);
    }

    /** opens the chooser's popup and picks its item (0 is "No Color"); returns the picked colour */
    private static Color pick(TFColorChooser chooser, int item) {
        // The first doClick opens the popup. Its items are then searched inside the popup menu
        // itself, so the index counts that menu's JToggleButtons in order.
        chooser.doClick();
        find(chooser.getPopupMenu(), JToggleButton.class, new ArrayList<>()).get(item).doClick();
        return chooser.getColor();
    }

    /** opens the popup of the style button and returns it */
    private StyleSelector openStyle(int index) {
        StyleButton button = find(pane.getUiManager(), StyleButton.class, new ArrayList<>()).get(index);
        // The popup is made visible before it is returned, so checks of getSelectedIndex read a
        // selector opened on the current selection.
        button.setPopupVisible(true);
        return button.getPopupMenu();
    }

    private static Color fillColor(ShapeProperties s) {
        // Returns null for an unfilled shape, so it can be compared directly with the null that
        // "No Color" yields.
        return s.getFillFormat().isFilled() ? s.getFillFormat().getForeColor().toColor(s) : null;
    }

    private static Color lineColor(ShapeProperties s) {
        // Returns null for a hidden outline, matching how fillColor reports "no fill".
        return s.getLineFormat().isVisible() ? s.getLineFormat().getForeColor().toColor(s) : null;
    }

    @Test
    void fillColorFillsTheSelectedShapesAndShowsTheirColour() throws Exception {
        onEdt(() -> {
            select(rect1);
            // Read before the pick so the test can show that the unselected rect2 keeps its
            // original fill.
            Color white = fillColor(rect1);
            Color red = pick(chooser(0), 17);
            assertEquals(red, fillColor(rect1));
            assertEquals(white, fillColor(rect2));
            chooser(0).doClick();                                    // shows the selection's colour on opening
            assertEquals(red, chooser(0).getColor());
            // Closes the popup opened by the doClick above, so the next pick opens it afresh.
            chooser(0).getPopupMenu().setVisible(false);
            select(rect1, rect2);
            // Item 0 returns a null colour and, with both rectangles selected, clears the filled
            // flag on each.
            Color none = pick(chooser(0), 0);
            assertNull(none);
            assertFalse(rect1.getFillFormat().isFilled());
            assertFalse(rect2.getFillFormat().isFilled());
        });
    }

    @Test
    void lineColorColoursTheOutlineOfTheSelectedShapes() throws Exception {
        onEdt(() -> {
            select(rect2);
            Color black = lineColor(rect1);
            Color green = pick(chooser(1), 20);
            assertEquals(green, lineColor(rect2));
            assertEquals(black, lineColor(rect1));
            // At this point rect2 is green and the others keep their original outline, so the
            // opened chooser cannot show a single colour.
            select(rect1, rect2, line);
            chooser(1).doClick();
            assertNotEquals(green, chooser(1).getColor());           // the outlines differ
            chooser(1).getPopupMenu().setVisible(false);
            Color blue = pick(chooser(1), 29);
            for (ShapeProperties s : new ShapeProperties[] { rect1, rect2, line })
                assertEquals(blue, lineColor(s));
        });
    }

    @Test
    void lineDashAndArrowStylesApplyThePickedPreset() throws Exception {
        onEdt(() -> {
            select(rect1);
            openStyle(LINE_STYLE).getButton(5).doClick();
            // Preset 5 sets the weight from ShapeUtils.toLineWeight(5) on the selected shape only;
            // the unselected rect2 keeps its own weight.
            assertEquals(ShapeUtils.toLineWeight(5), rect1.getLineFormat().getLineWeight());
            assertNotEquals(ShapeUtils.toLineWeight(5), rect2.getLineFormat().getLineWeight());
            assertEquals(5, openStyle(LINE_STYLE).getSelectedIndex());  // the popup shows the selection's style
            select(rect1, rect2);
            openStyle(DASH_STYLE).getButton(3).doClick();
            assertEquals(ShapeUtils.toDashType(3), rect1.getLineFormat().getDashStyle());
            assertEquals(ShapeUtils.toDashType(3), rect2.getLineFormat().getDashStyle());
            select(rect1, line);
            StyleSelector arrows = openStyle(ARROW_STYLE);
            // With a line in the selection the arrow preset is enabled. It sets both ends on the
            // line and leaves the rectangle's arrows at zero.
            assertTrue(arrows.getButton(4).isEnabled());
            arrows.getButton(4).doClick();
            assertEquals(ShapeUtils.toBeginArrowStyle(4), line.getLineFormat().getBeginArrowStyle());
            assertEquals(ShapeUtils.toEndArrowStyle(4), line.getLineFormat().getEndArrowStyle());
            assertEquals(0, rect1.getLineFormat().getBeginArrowStyle() + rect1.getLineFormat().getEndArrowStyle());
            select(rect1);                                           // a rectangle takes no arrow heads
            assertFalse(openStyle(ARROW_STYLE).getButton(4).isEnabled());
        });
    }

    /** @return the number of separate dark runs down the canvas column x, from y0 to y1 */
    private int lines(int x, int y0, int y1) {
        // Paints the whole pane into an off-screen image and checks only the low (blue) byte. A
        // pixel under 128 is dark, and a run is counted where a dark pixel starts at y0 or follows
        // a light one. Example: one solid band counts 1, while two bands with a light row between
        // them count 2.
        BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
        pane.paint(image.getGraphics());
        int runs = 0;
        for (int y = y0; y <= y1; y++)
            if ((image.getRGB(x, y) & 0xFF) < 128 && (y == y0 || (image.getRGB(x, y - 1) & 0xFF) >= 128))
                runs++;
        return runs;
    }

    @Test
    void doubleLineStyleShowsTwoLines() throws Exception {
        onEdt(new Body() {
            public void run() {
                select(line);
                assertEquals(1, lines(384, 86, 106));                // across the middle of the line
                openStyle(LINE_STYLE).getButton(9).doClick();        // 3 pt double
                // Preset 9 leaves line style 1 on the shape, and the painted column then shows two
                // separate dark runs.
                assertEquals(1, line.getLineFormat().getLineStyle());
                assertEquals(2, lines(384, 86, 106));
            }
        });
    }

    @Test
    void shadowStyleSetsAPresetOrNoShadow() throws Exception {
        onEdt(() -> {
            select(rect1);
            // Preset 3 switches the shadow on for the selected shape only.
            openStyle(SHADOW_STYLE).getButton(3).doClick();
            assertTrue(rect1.getShadowFormat().isEnabled());
            assertFalse(rect2.getShadowFormat().isEnabled());
            select(rect1, rect2);
            openStyle(SHADOW_STYLE).getButton(7).doClick();
            assertTrue(rect2.getShadowFormat().isEnabled());
            assertEquals(7, openStyle(SHADOW_STYLE).getSelectedIndex());
            openStyle(SHADOW_STYLE).getButton(0).doClick();          // "No shadow"
            assertFalse(rect1.getShadowFormat().isEnabled());
            assertFalse(rect2.getShadowFormat().isEnabled());
        });
    }

    @Test
    void shadowSettingsWindowTurnsNudgesAndColoursTheShadow() throws Exception {
        onEdt(() -> {
            select(rect1, rect2);
            // The first TFButton in the shadow popup opens the settings window. It is found below
            // as the last showing TitledPanelDialog.
            find(openStyle(SHADOW_STYLE), TFButton.class, new ArrayList<>()).get(0).doClick();
            Window settings = null;
            for (Window w : Window.getWindows())
                if (w instanceof TitledPanelDialog && w.isShowing()) settings = w;
            assertNotNull(settings);
            // The first toggle in the settings window switches the shadow on for both selected
            // shapes.
            find(settings, ToggleToolButton.class, new ArrayList<>()).get(0).doClick();
            assertTrue(rect1.getShadowFormat().isEnabled() && rect2.getShadowFormat().isEnabled());
            List<ToolButton> nudge = find(settings, ToolButton.class, new ArrayList<>());  // up, down, left, right
            int x = rect1.getShadowFormat().getOffsetX(), y = rect1.getShadowFormat().getOffsetY();
            // Right adds 12700 to offset X and up subtracts 12700 from offset Y. The start values
            // are read from rect1 but checked on rect2, so the check assumes both started with the
            // same offsets.
            nudge.get(3).doClick();
            nudge.get(0).doClick();
            assertEquals(x + 12700, rect2.getShadowFormat().getOffsetX());
            assertEquals(y - 12700, rect2.getShadowFormat().getOffsetY());
            // Picking item 12 in the settings window's chooser sets that colour as the shadow
            // colour of both shapes.
            Color c = pick(find(settings, TFColorChooser.class, new ArrayList<>()).get(0), 12);
            assertEquals(c, rect1.getShadowFormat().getColor().toColor(rect1));
            assertEquals(c, rect2.getShadowFormat().getColor().toColor(rect2));
        });
    }

    @Test
    void eachChangeIsOneUndoStep() throws Exception {
        onEdt(() -> {
            select(rect1, rect2);
            Color white = fillColor(rect1), black = lineColor(rect1);
            double weight = rect1.getLineFormat().getLineWeight();
            // Makes four separate changes to both shapes. Each undo below reverts only the latest
            // one: first the shadow, then the weight, then the line colour, then the fill.
            pick(chooser(0), 17);
            pick(chooser(1), 20);
            openStyle(LINE_STYLE).getButton(5).doClick();
            openStyle(SHADOW_STYLE).getButton(3).doClick();
            undo();
            assertFalse(rect1.getShadowFormat().isEnabled() || rect2.getShadowFormat().isEnabled());
            assertEquals(ShapeUtils.toLineWeight(5), rect2.getLineFormat().getLineWeight());
            undo();
            assertEquals(weight, rect2.getLineFormat().getLineWeight());
            assertNotEquals(black, lineColor(rect2));
            undo();
            assertEquals(black, lineColor(rect1));
            assertEquals(black, lineColor(rect2));
            assertNotEquals(white, fillColor(rect2));
            undo();
            assertEquals(white, fillColor(rect1));
            assertEquals(white, fillColor(rect2));
        });
    }
}
