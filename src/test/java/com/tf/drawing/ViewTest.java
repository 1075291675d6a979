/*
 * Renders a drawing pane into an 800 by 600 image and reads single pixels to check fill, outline,
 * shadow, rotation, flips and pictures, and hit-tests mouse presses to find what a point lands on:
 * a shape's interior, a group's child, a resize, rotate or adjust handle, or nothing. Shapes are
 * placed by screen pixels and converted to the pane's logical units before anchoring.
 */
package com.tf.drawing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.tf.drawing.vml.TextBoxRect;

/** Shapes painted and hit-tested through the editor's root view (96 dpi, 15 twips to a pixel). */
class ViewTest {
    DrawingPane pane;
    ShapeContainer doc;

    @BeforeEach
    void open() {
        pane = new DrawingPane();
        // Sized to match the image that paint renders into.
        pane.setSize(800, 600);
        doc = pane.getCanvas();
    }

    /** adds a shape of the type at the screen rectangle */
    AutoShape add(int type, int x, int y, int w, int h) {
        AutoShape s = (AutoShape) doc.createShape(type, true, true);
        // The anchor takes logical units, so the screen rectangle is converted first.
        s.setAnchor(new ShapeAnchor(pane.toLogicalRect(new Rectangle(x, y, w, h))));
        doc.getShapeList().add(s);
        return s;
    }

    static void fill(ShapeProperties s, int bgr) {
        FillFormat f = new FillFormat(false);
        f.setProperty(FillFormat.COLOR, new ShapeColor(bgr));
        s.setFillFormat(f);
    }

    BufferedImage paint() {
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        pane.paint(g);
        g.dispose();
        return image;
    }

    static int rgb(BufferedImage image, int x, int y) {
        // Drops the alpha byte so pixels compare with plain 0xRRGGBB values.
        return image.getRGB(x, y) & 0xFFFFFF;
    }

    HitInfo hit(int x, int y) {
        // A left-button press at (x, y) with no modifier flags, passed straight to the pane's hit
        // test rather than dispatched.
        return pane.hitTestMouse(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void shapesPaintWithFillOutlineShadowRotationAndFlips() throws Exception {
        AutoShape rect = add(1, 20, 20, 100, 60);
        fill(rect, 0x0000FF);                                        // red (0x00BBGGRR)
        ShadowFormat shadow = new ShadowFormat(false);
        shadow.setEnabled(true);
        rect.setShadowFormat(shadow);
        AutoShape oval = add(3, 200, 20, 100, 60);
        AutoShape rounded = add(2, 350, 20, 100, 60);
        AutoShape triangle = add(6, 500, 20, 100, 100);              // right triangle: the right angle at bottom left
        triangle.setFlipH(true);
        fill(triangle, 0x0000FF);
        AutoShape bar = add(1, 20, 200, 200, 20);
        fill(bar, 0x0000FF);
        bar.setRotation(90);
        add(20, 300, 200, 100, 100);                                 // line
        add(19, 450, 200, 100, 100);                                 // arc
        add(202, 600, 200, 100, 60);                                 // text box
        BufferedImage pic = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16; i++)
            pic.setRGB(i % 4, i / 4, 0x00FF00);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(pic, "png", png);
        AutoShape picture = add(75, 20, 400, 80, 80);
        doc.getResources().getImageRegistry().setImage(1, 6, png.toByteArray());
        BlipProperties blip = new BlipProperties(false);
        blip.setImageIndex(1);
        picture.setBlipProperty(blip);

        BufferedImage image = paint();
        // The rectangle covers 20..120 by 20..80: (70,50) is inside, (20,50) on its left edge, and
        // (122,82) just past the bottom right corner, where only the shadow reaches.
        assertEquals(0xFF0000, rgb(image, 70, 50));                  // fill
        assertEquals(0x000000, rgb(image, 20, 50));                  // outline
        assertNotEquals(0xFFFFFF, rgb(image, 122, 82));              // shadow below right
        assertEquals(0xFFFFFF, rgb(image, 202, 22));                 // the oval leaves its corners
        assertEquals(0xFFFFFF, rgb(image, 350, 20));                 // so does the rounded rectangle
        // The slope now runs from (600,20) to (500,120); at x = 510 it is at y = 110, so (510,100)
        // is above it and blank, while (590,110) is below it and filled.
        assertEquals(0xFFFFFF, rgb(image, 510, 100));                // flipped: the right angle went right
        assertEquals(0xFF0000, rgb(image, 590, 110));
        // The 200 by 20 bar turned 90° about its centre (120,210) covers 110..130 across and
        // 110..310 down, so (40,210) is blank and (120,130) red.
        assertEquals(0xFFFFFF, rgb(image, 40, 210));                 // turned upright about its centre
        assertEquals(0xFF0000, rgb(image, 120, 130));
        assertEquals(0x000000, rgb(image, 350, 250));                // the line's middle
        // Registered at index 1, the 4 by 4 all-green image covers the 80 by 80 shape, so a pixel
        // inside it reads green.
        assertEquals(0x00FF00, rgb(image, 60, 440));                 // the picture's image
    }

    @Test
    void groupPaintsAndHitsItsChildren() {
        AutoShape a = add(1, 20, 20, 50, 50), b = add(1, 120, 20, 50, 50);
        // 0xFF0000 in the 0x00BBGGRR order used for shape colours is blue, which reads back as
        // 0x0000FF.
        fill(a, 0xFF0000);
        Rectangle all = pane.toLogicalRect(new Rectangle(20, 20, 150, 50));
        GroupShape group = new GroupShape();
        for (AutoShape s : new AutoShape[] {a, b}) {
            // Each child is taken off the canvas and re-anchored by its fraction of the combined
            // bounds before joining the group.
            Rectangle r = pane.getShapeBounds(s);
            doc.getShapeList().removeShape(s);
            s.setAnchor(new ChildAnchor(com.tf.drawing.util.ShapeUtil.toRelativeRect(all, r)));
            group.addShape(s);
        }
        group.setAnchor(new ShapeAnchor(all));
        group.setFormatting(doc);
        doc.getShapeList().add(group);
        assertEquals(0x0000FF, rgb(paint(), 45, 45));
        HitInfo hit = hit(140, 40);
        assertEquals(HitInfo.INTERIOR, hit.getHitType());
        assertSame(b, hit.getHitView().getShape());
        // (95,40) lies between a's right edge at 70 and b's left edge at 120.
        assertEquals(HitInfo.NONE, hit(95, 40).getHitType());       // between the children
        // Turned 180° about the group centre (95,45), the point (140,40) maps back to (50,50),
        // inside a.
        group.setRotation(180);
        assertSame(a, hit(140, 40).getHitView().getShape());
    }

    @Test
    void selectedShapeShowsAndHitsItsHandles() {
        AutoShape s = add(2, 100, 100, 200, 100);
        assertEquals(HitInfo.INTERIOR, hit(200, 150).getHitType());
        assertEquals(HitInfo.NONE, hit(100, 320).getHitType());
        BufferedImage plain = paint();
        s.setSelected(true);
        BufferedImage selected = paint();
        int changed = 0;                                             // the bottom right handle is drawn
        for (int x = 295; x <= 305; x++)
            for (int y = 195; y <= 205; y++)
                changed += rgb(plain, x, y) != rgb(selected, x, y) ? 1 : 0;
        assertTrue(changed > 10);
        assertEquals(3, hit(300, 200).getHitType());                 // resize SE
        assertEquals(7, hit(100, 100).getHitType());                 // resize NW
        // Handle 0 is the top middle and handle 2 the right middle of the bounds, alongside resize
        // hits 3 at the bottom right and 7 at the top left.
        assertEquals(new Point(200, 100), HandleDirections.getHandlePoint(0, new Rectangle(100, 100, 200, 100)));
        assertEquals(new Point(300, 150), HandleDirections.getHandlePoint(2, new Rectangle(100, 100, 200, 100)));
        int rotate = -1, first = -1, last = -1;
        // Walks down x = 200 from y 60 and keeps the first y where the rotate handle is hit, above
        // the top edge at 100.
        for (int y = 60; y < 100; y++)
            if (rotate < 0 && hit(200, y).getHitType() == HitInfo.ROTATE_HANDLE)
                rotate = y;
        // Keeps the leftmost and rightmost x where hit type 10 is reported; their midpoint
        // estimates the handle's centre.
        for (int x = 100; x < 150; x++)                              // a little above the top edge
            for (int y = 80; y < 100; y++)
                if (hit(x, y).getHitType() == 10) {
                    first = first < 0 ? x : first;
                    last = x;
                }
        assertTrue(rotate > 0, "rotate handle above the shape");
        // A sixth of the 100-pixel height is about 16.7, so the handle centre is expected near x =
        // 100 + 16.7 ≈ 117.
        assertEquals(117, (first + last) / 2, 2, "adjust handle at the corner radius, a sixth of the shorter side");
    }

    @Test
    void textBoxTextBoundsFollowItsTextRect() {
        AutoShape box = add(202, 100, 100, 200, 100);
        Rectangle r = pane.getShapeBounds(box);
        Rectangle text = box.getTextboxRect().getTextBounds(box, r);
        assertEquals(r, text);                                       // a text box's text fills it
        // The text rect spans 0 to 10800 of 21600 across, so the text takes the left half of the
        // width.
        box.setProperty(ShapeProperties.textboxRect, new TextBoxRect("0,0,10800,21600"));
        assertEquals(new Rectangle(r.x, r.y, r.width / 2, r.height), box.getTextboxRect().getTextBounds(box, r));
    }
}
