/*
 * Drives the drawing editor's mouse tools end to end by dispatching synthetic mouse events to a
 * DrawingPane shown in a real frame. Every event and UI call runs on the Swing event thread
 * through run(). Tests then check shape bounds, rules, selection or painted pixels, and most of
 * them undo at the end. flush() must follow each gesture because handlers and handle positions
 * only update once queued events and a repaint have been processed. The screen field redirects the
 * pane's getGraphics onto an image, so live previews that are drawn outside paint() can be
 * inspected.
 */
package com.tf.drawing.handler;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tf.drawing.AutoShape;
import com.tf.drawing.DrawingPane;
import com.tf.drawing.IShapeList;
import com.tf.drawing.Rule;
import com.tf.drawing.ShapeDefaults;
import com.tf.drawing.ShapeProperties;
import com.tf.drawing.action.ActionNames;
import com.tf.drawing.ui.DrawToolBar;
import com.tf.drawing.vml.VmlPathBuilder;

/** The mouse tools of issue 7, run from the start with mouse events on the editor's canvas. */
class HandlerJobsTest {
    JFrame frame;
    DrawingPane pane;
    DrawToolBar toolBar;
    BufferedImage screen;                                            // when set, the tools' previews draw on it

    @BeforeEach
    void open() throws Exception {
        run(() -> {
            pane = new DrawingPane() {
                // Tools that draw previews through getGraphics draw onto the screen image while it
                // is set; painting through paint() is left unchanged.
                public Graphics getGraphics() {
                    if (screen == null)
                        return super.getGraphics();
                    Graphics g = screen.createGraphics();
                    // Previews are drawn in the pane's foreground colour rather than in the image
                    // graphics' starting colour.
                    g.setColor(getForeground());
                    return g;
                }
            };
            toolBar = pane.getUiManager();
            frame = new JFrame();
            frame.getContentPane().add(pane, BorderLayout.CENTER);
            frame.getContentPane().add(toolBar, BorderLayout.SOUTH);
            // The frame is large enough that every test coordinate, up to about 720 across and 500
            // down, falls inside the canvas.
            frame.setSize(1000, 800);
            frame.setVisible(true);
        });
        flush();
    }

    @AfterEach
    void close() throws Exception {
        run(() -> frame.dispose());
    }

    static void run(Runnable r) throws Exception {
        // Blocks until r has finished on the event thread, so each step is complete before the
        // test goes on; it must not be called from the event thread itself.
        SwingUtilities.invokeAndWait(r);
    }

    /** handlers are installed later on the event thread; handles are placed when painted */
    void flush() throws Exception {
        // Because this empty task is queued after earlier events, waiting for it lets everything
        // posted before it run first.
        run(() -> {});
        // Paints synchronously so that handle positions exist before the next hit test.
        run(() -> pane.paintImmediately(pane.getVisibleRect()));
    }

    void mouse(int id, Point p, int modifiers, int clicks) throws Exception {
        // Only press and drag carry the button-1 down mask; release and click carry no button
        // mask.
        int down = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
        int button = id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
        run(() -> pane.dispatchEvent(new MouseEvent(pane, id, System.currentTimeMillis(), modifiers | down, p.x, p.y,
                clicks, false, button)));
    }

    /**
     * Sends a press, four evenly spaced drags and a release. Integer division truncates, so
     * a=(100,100) to b=(110,90) gives a first step of (102,98), and the fourth step lands exactly
     * on b.
     */
    void drag(Point a, Point b, int modifiers) throws Exception {
        mouse(MouseEvent.MOUSE_PRESSED, a, modifiers, 1);
        for (int i = 1; i <= 4; i++)
            mouse(MouseEvent.MOUSE_DRAGGED, new Point(a.x + (b.x - a.x) * i / 4, a.y + (b.y - a.y) * i / 4), modifiers, 1);
        mouse(MouseEvent.MOUSE_RELEASED, b, modifiers, 1);
        flush();
    }

    void click(Point p, int clicks) throws Exception {
        // The move first gives the handler hover state at p, which tools such as connectors rely
        // on before a press.
        mouse(MouseEvent.MOUSE_MOVED, p, 0, 0);
        // Click counts rise 1, 2, …, so clicks=2 ends as a double-click on the second round.
        for (int n = 1; n <= clicks; n++) {
            mouse(MouseEvent.MOUSE_PRESSED, p, 0, n);
            mouse(MouseEvent.MOUSE_RELEASED, p, 0, n);
            mouse(MouseEvent.MOUSE_CLICKED, p, 0, n);
        }
        flush();
    }

    void tool(int type) throws Exception {
        run(() -> pane.getInputHandler().activateHandlerForTool(type, pane));
        flush();
    }

    ShapeProperties draw(int type, int x1, int y1, int x2, int y2) throws Exception {
        tool(type);
        drag(new Point(x1, y1), new Point(x2, y2), 0);
        // Relies on the drag appending the new shape at the end of the shape list.
        return last();
    }

    IShapeList shapes() {
        return pane.getCanvas().getShapeList();
    }

    ShapeProperties last() {
        return shapes().get(shapes().size() - 1);
    }

    Rectangle screen(ShapeProperties s) {
        // Converts the shape's bounds to pane pixels so that they can be compared with mouse
        // coordinates.
        return pane.toScreenRect(pane.getShapeBounds(s));
    }

    Rule rule(ShapeProperties connector) {
        return pane.getCanvas().getRules().getRule(connector.getShapeId());
    }

    void undo() throws Exception {
        // A null event is passed, so the undo action must not read it.
        run(() -> pane.getActionMap().get("undo").actionPerformed(null));
        flush();
    }

    /** @return the point near p where the canvas reports the hit code */
    Point find(Point p, int hitType) {
        // Searches squares of growing radius up to 24 pixels around p and returns the first point
        // whose hit type matches; inner points are tested again at each radius, and the order is
        // dx, then dy.
        for (int r = 0; r < 25; r++)
            for (int dx = -r; dx <= r; dx++)
                for (int dy = -r; dy <= r; dy++)
                    if (pane.hitTestMouse(new MouseEvent(pane, MouseEvent.MOUSE_MOVED, 0, 0, p.x + dx, p.y + dy, 0, false))
                            .getHitType() == hitType)
                        return new Point(p.x + dx, p.y + dy);
        fail("no hit " + hitType + " near " + p);
        return null;
    }

    /** @return what the canvas shows, without the selection handles */
    BufferedImage paint() throws Exception {
        final BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
        run(new Runnable() {
            public void run() {
                // Deselecting is a side effect that stays after the call, so a test must select a
                // shape again (for example by clicking it) before dragging it as a selection.
                for (int i = 0; i < shapes().size(); i++)
                    shapes().get(i).setSelected(false);
                pane.paint(image.getGraphics());
            }
        });
        return image;
    }

    static boolean dark(BufferedImage image, int x, int y) {
        // Only the blue channel is tested, so white (0xFF) reads as light and black as dark.
        return (image.getRGB(x, y) & 0xFF) < 128;
    }

    /** @return the place of resize handle k (0 top centre, clockwise) on the rectangle */
    static Point handle(Rectangle r, int k) {
        // Numbering runs 0 top centre, 1 top right, 2 right centre, 3 bottom right, 4 bottom
        // centre, 5 bottom left, 6 left centre, 7 top left; for r=(100,100,100,80), k=3 gives
        // (200,180).
        int x = k == 0 || k == 4 ? (int) r.getCenterX() : k >= 1 && k <= 3 ? r.x + r.width : r.x;
        int y = k == 2 || k == 6 ? (int) r.getCenterY() : k >= 3 && k <= 5 ? r.y + r.height : r.y;
        return new Point(x, y);
    }

    /**
     * Returns the first button bound to action in depth-first order, or null if there is none.
     */
    static AbstractButton button(Container c, Action action) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && ((AbstractButton) child).getAction() == action)
                return (AbstractButton) child;
            // The recursion runs a second time to return the match it found.
            if (child instanceof Container && button((Container) child, action) != null)
                return button((Container) child, action);
        }
        return null;
    }

    @Test
    void resizeByEachHandleShiftKeepsRatio() throws Exception {
        ShapeProperties s = draw(1, 100, 100, 200, 180);
        // Each handle is moved 10 pixels outward along the axes it controls; bounds are read again
        // at every step, so the shape grows cumulatively.
        int[][] move = {{0, -10}, {10, -10}, {10, 0}, {10, 10}, {0, 10}, {-10, 10}, {-10, 0}, {-10, -10}};
        for (int k = 0; k < 8; k++) {
            Rectangle r = screen(s);
            Point h = find(handle(r, k), k);
            drag(h, new Point(h.x + move[k][0], h.y + move[k][1]), 0);
            Rectangle expected = new Rectangle(r);
            // Handles 0, 1 and 7 raise the top edge, 3 to 5 lower the bottom, 5 to 7 move the left
            // edge out and 1 to 3 the right edge, so corner handles change two edges.
            if (k <= 1 || k == 7)
                expected.setBounds(expected.x, expected.y - 10, expected.width, expected.height + 10);
            if (k >= 3 && k <= 5)
                expected.height += 10;
            if (k >= 5)
                expected.setBounds(expected.x - 10, expected.y, expected.width + 10, expected.height);
            if (k >= 1 && k <= 3)
                expected.width += 10;
            assertEquals(expected, screen(s), "handle " + k);
        }
        Rectangle before = screen(s);
        Point h = find(handle(before, 3), 3);
        // With Shift, the 40-by-5 drag of the bottom-right corner must widen the shape while
        // keeping its width-to-height ratio within 0.02.
        drag(h, new Point(h.x + 40, h.y + 5), InputEvent.SHIFT_DOWN_MASK);
        Rectangle after = screen(s);
        assertTrue(after.width > before.width);
        assertEquals((double) before.width / before.height, (double) after.width / after.height, 0.02);
        // Undo reverts only the last drag, so the bounds return to those before the Shift resize.
        undo();
        assertEquals(before, screen(s));
    }

    @Test
    void rotateByRotateHandle() throws Exception {
        ShapeProperties s = draw(1, 100, 100, 200, 180);
        Rectangle r = screen(s);
        // Hit code 8 is looked for about 18 pixels above the top centre, then dragged level with
        // the centre and to the right of the shape, which must give about 90 degrees.
        drag(find(new Point((int) r.getCenterX(), r.y - 18), 8), new Point(r.x + r.width + 60, (int) r.getCenterY()), 0);
        assertEquals(90, s.getRotation(), 2);
        undo();
        assertEquals(0, s.getRotation(), 1e-9);
    }

    @Test
    void adjustHandleChangesGeometry() throws Exception {
        int[] types = {2, 13, 12};                                   // rounded rectangle, right arrow, star
        for (int i = 0; i < types.length; i++) {
            // The three shapes are placed 150 pixels apart, each 120 by 100, so they do not
            // overlap.
            AutoShape s = (AutoShape) draw(types[i], 100 + 150 * i, 100, 220 + 150 * i, 200);
            int before = s.getAdjustValue(0);
            // The handle point is in shape coordinates and is converted to screen pixels before
            // searching for hit code 10.
            Point2D p = s.getAdjustHandles()[0].getPoint2D(s, pane.getShapeBounds(s));
            Point h = find(pane.toScreenPoint(new Point((int) p.getX(), (int) p.getY())), 10);
            drag(h, new Point(h.x + 15, h.y + 15), 0);
            assertNotEquals(before, s.getAdjustValue(0), "type " + types[i]);
            undo();
            assertEquals(before, s.getAdjustValue(0));
        }
    }

    @Test
    void connectorsAttachAndFollowMovedShape() throws Exception {
        ShapeProperties a = draw(1, 100, 300, 180, 360);
        ShapeProperties b = draw(1, 400, 400, 480, 460);
        // from is a's right-edge midpoint (a spans 100..180 by 300..360), and to is b's left-edge
        // midpoint (b spans 400..480 by 400..460).
        Point from = new Point(180, 330), to = new Point(400, 430);
        ShapeProperties connector = null;
        for (int type : new int[] {32, 33, 37}) {                   // straight, elbow, curved
            tool(type);
            // The hover before pressing lets the connector tool pick up a's connection site.
            mouse(MouseEvent.MOUSE_MOVED, from, 0, 0);
            drag(from, to, 0);
            // Each pass adds a further connector; after the loop, connector refers to the curved
            // one.
            connector = last();
            assertEquals(type, connector.getShapeType());
            assertEquals(a.getShapeId(), rule(connector).getShapeA());
            assertEquals(b.getShapeId(), rule(connector).getShapeB());
            assertEquals(new Rectangle(180, 330, 220, 100), screen(connector));
        }
        click(new Point(440, 430), 1);                               // select b alone and move it
        // Moving b by (50,40) carries its left midpoint to (450,470), so the connector attached to
        // it must stretch from (180,330) to 270 by 140.
        drag(new Point(440, 430), new Point(490, 470), 0);
        assertEquals(new Rectangle(450, 440, 80, 60), screen(b));
        assertEquals(new Rectangle(180, 330, 270, 140), screen(connector));
        undo();
        assertEquals(new Rectangle(400, 400, 80, 60), screen(b));
        assertEquals(new Rectangle(180, 330, 220, 100), screen(connector));
    }

    @Test
    void lineAndConnectorEndPointsMove() throws Exception {
        ShapeProperties line = draw(20, 600, 100, 700, 150);
        // Dragging the line's end point from (700,150) to (720,200) changes the bounds from 100 by
        // 50 to 120 by 100.
        drag(find(new Point(700, 150), 3), new Point(720, 200), 0);
        assertEquals(new Rectangle(600, 100, 120, 100), screen(line));
        undo();
        assertEquals(new Rectangle(600, 100, 100, 50), screen(line));

        ShapeProperties a = draw(1, 100, 300, 180, 360);
        ShapeProperties b = draw(1, 400, 400, 480, 460);
        tool(32);
        drag(new Point(180, 330), new Point(400, 430), 0);
        ShapeProperties connector = last();
        // Dropping near (140,302) must snap to a's top site 0 at (140,300), so the connector runs
        // from there to its start at (180,330), giving 40 by 30.
        drag(find(new Point(400, 430), 16), new Point(140, 302), 0); // the end onto a's top site
        assertEquals(a.getShapeId(), rule(connector).getShapeB());
        assertEquals(0, rule(connector).getSiteB());
        assertEquals(new Rectangle(140, 300, 40, 30), screen(connector));
        undo();
        assertEquals(b.getShapeId(), rule(connector).getShapeB());
    }

    @Test
    void curveFreeformAndScribbleAreDrawn() throws Exception {
        tool(203);                                                   // curve: click the points, double-click the last
        click(new Point(600, 300), 1);
        mouse(MouseEvent.MOUSE_MOVED, new Point(650, 280), 0, 0);
        click(new Point(650, 280), 1);
        mouse(MouseEvent.MOUSE_MOVED, new Point(700, 330), 0, 0);
        click(new Point(700, 330), 2);
        tool(204);                                                   // freeform: click the corners, double-click the last
        click(new Point(600, 400), 1);
        click(new Point(650, 380), 1);
        click(new Point(700, 430), 2);
        tool(205);                                                   // scribble: drag
        mouse(MouseEvent.MOUSE_PRESSED, new Point(600, 500), 0, 1);
        for (int i = 1; i < 10; i++)
            mouse(MouseEvent.MOUSE_DRAGGED, new Point(600 + 10 * i, 500 + 10 * (i % 3)), 0, 1);
        mouse(MouseEvent.MOUSE_RELEASED, new Point(690, 520), 0, 1);
        flush();
        assertEquals(3, shapes().size());
        // Expected top edges of the curve, the freeform and the scribble, checked within 2 pixels;
        // the freeform's top is its highest corner at 380, and the scribble's is its start at 500.
        int[] tops = {275, 380, 500};
        for (int i = 0; i < 3; i++) {
            ShapeProperties s = shapes().get(i);
            assertEquals(0, s.getShapeType());
            assertTrue(((AutoShape) s).getPathBuilder() instanceof VmlPathBuilder);
            assertEquals(tops[i], screen(s).y, 2);
            assertEquals(600, screen(s).x, 2);
        }
        // The last shape drawn is left selected.
        assertTrue(shapes().get(2).isSelected());
        // Undo removes only the scribble.
        undo();
        assertEquals(2, shapes().size());
    }

    @Test
    void curveThatTurnsBackToAPointKeepsItsControlPoints() throws Exception {
        tool(203);
        click(new Point(600, 300), 1);
        click(new Point(650, 280), 1);
        click(new Point(700, 330), 1);
        click(new Point(650, 280), 1);                               // back to the point two steps before
        click(new Point(750, 280), 2);
        BufferedImage image = paint();
        boolean drawn = false;                                       // the way there and back runs along 650,280 - 700,330
        // The midpoint of the segment from 650,280 to 700,330 is 675,305, so the strip 665..685 on
        // row 305 must cross the drawn stroke.
        for (int x = 665; x <= 685; x++)
            drawn |= dark(image, x, 305);
        assertTrue(drawn);
    }

    @Test
    void freeformPreviewIsErasedWhereItCrossedTheDrawing() throws Exception {
        draw(1, 100, 100, 200, 180);
        tool(204);
        // The canvas is captured with the rectangle on it; from here on, previews drawn by the
        // freeform tool land on this image.
        screen = paint();
        click(new Point(150, 120), 1);
        mouse(MouseEvent.MOUSE_MOVED, new Point(250, 120), 0, 0);   // across the rectangle's right side
        mouse(MouseEvent.MOUSE_MOVED, new Point(150, 250), 0, 0);
        // The rectangle's right side lies at x=200; after the preview has crossed it and moved
        // away, the side must still be dark there.
        assertTrue(dark(screen, 199, 120) || dark(screen, 200, 120));
    }

    @Test
    void rubberBandSelectsTheShapesInside() throws Exception {
        ShapeProperties a = draw(1, 100, 300, 180, 360);
        ShapeProperties b = draw(3, 300, 350, 380, 420);
        ShapeProperties c = draw(1, 600, 300, 680, 360);
        button(toolBar, pane.getActionMap().get(ActionNames.SELECT_ACTION)).doClick();   // the select objects tool
        flush();
        // The band 80..450 by 280..450 fully contains a (100..180 by 300..360) and b (300..380 by
        // 350..420) but not c, which starts at x=600.
        drag(new Point(80, 280), new Point(450, 450), 0);
        assertTrue(a.isSelected() && b.isSelected());
        assertFalse(c.isSelected());
    }

    @Test
    void autoShapesPaintTheirStrokeOnlyLinesAndNoStrokeOfTheirFillOnlyParts() throws Exception {
        ShapeProperties process = draw(112, 100, 100, 316, 200);    // Flowchart: Predefined Process
        ShapeProperties callout = draw(41, 500, 100, 600, 160);     // Line Callout 1 (No Border)
        BufferedImage image = paint();
        // For a 216-pixel-wide shape at x=100, 2610/21600 of the width is 26.1 pixels, which puts
        // the inner line at x≈126.
        assertTrue(dark(image, 126, 150) || dark(image, 127, 150)); // the inner line at 2610 of 21600
        Rectangle box = screen(callout);
        // The callout's left edge at mid-height must stay light, because this shape type paints no
        // border.
        assertFalse(dark(image, box.x, (int) box.getCenterY()));
        assertFalse(dark(image, box.x + 1, (int) box.getCenterY()));
    }

    @Test
    void arrowConnectorIsPaintedBetweenItsShapesWithItsHeadAndFollowsThem() throws Exception {
        draw(1, 100, 300, 180, 360);
        ShapeProperties b = draw(1, 400, 300, 480, 360);
        tool(ShapeDefaults.ARROW_STRAIGHT_CONNECTOR);                // Straight Arrow Connector
        mouse(MouseEvent.MOUSE_MOVED, new Point(180, 330), 0, 0);
        drag(new Point(180, 330), new Point(400, 330), 0);
        assertEquals(1, last().getLineFormat().getEndArrowStyle());
        BufferedImage image = paint();
        // (290,330) is the midpoint of the connector from x=180 to x=400.
        assertTrue(dark(image, 290, 330));
        // Two pixels above and below the line near its end at x=394 must be dark, which only the
        // arrowhead covers; at the start, x=184, they must stay light.
        assertTrue(dark(image, 394, 332) && dark(image, 394, 328));  // the head is wider than the line
        assertFalse(dark(image, 184, 332) || dark(image, 184, 328));
        // paint() deselected everything, so b is clicked again before it is dragged 100 pixels
        // down.
        click(new Point(440, 330), 1);
        drag(new Point(440, 330), new Point(440, 430), 0);
        assertEquals(new Rectangle(400, 400, 80, 60), screen(b));
        // The end moves to (400,430), so the connector's midpoint drops to (290,380).
        assertTrue(dark(paint(), 290, 380));
    }

    @Test
    void roundedRectangleHandleStaysUnderTheMouse() throws Exception {
        AutoShape s = (AutoShape) draw(2, 100, 100, 300, 250);
        Point2D p = s.getAdjustHandles()[0].getPoint2D(s, pane.getShapeBounds(s));
        Point h = find(pane.toScreenPoint(new Point((int) p.getX(), (int) p.getY())), 10);
        drag(h, new Point(h.x + 40, h.y), 0);
        // After a 40-pixel drag, the pixel under the mouse must still hit the adjust handle (code
        // 10).
        assertEquals(10, pane.hitTestMouse(new MouseEvent(pane, MouseEvent.MOUSE_MOVED, 0, 0, h.x + 40, h.y, 0, false))
                .getHitType());
    }

    @Test
    void escapeEndsACurve() throws Exception {
        tool(203);
        click(new Point(600, 300), 1);
        mouse(MouseEvent.MOUSE_MOVED, new Point(650, 280), 0, 0);
        click(new Point(650, 280), 1);
        // The Escape binding is looked up in the window-focus input map and its action is called
        // directly rather than through a key event.
        final Object key = pane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .get(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        run(new Runnable() {
            public void run() {
                pane.getActionMap().get(key).actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, null));
            }
        });
        flush();
        // After Escape, the curve started with two points is the only shape.
        assertEquals(1, shapes().size());
        click(new Point(700, 400), 1);                               // the tool went back to select
        assertEquals(1, shapes().size());
    }
}
