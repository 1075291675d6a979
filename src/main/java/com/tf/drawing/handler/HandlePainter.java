/*
 * When run, paints a square handle at each given point after mapping it through the tracker's
 * canvas view to screen coordinates.
 */
package com.tf.drawing.handler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Point2D;

class HandlePainter implements Runnable {
    private final Point2D[] points;
    private final Graphics2D graphics;
    private final HoverTracker owner;

    HandlePainter(HoverTracker owner, Point2D []points, Graphics2D graphics) {
        this.owner = owner;
        this.points = points;
        this.graphics = graphics;
    }

    public void run() {
        for (int ind = 0; ind < points.length; ind++) {
            // Rounds each coordinate to the nearest pixel before mapping, e.g. (10.6, 4.2) becomes
            // (11, 4).
            Point handle = new Point((int) Math.round(points[ind].getX()), (int) Math.round(points[ind].getY()));
            handle = owner.canvasView.toScreenPoint(handle);
            graphics.setColor(Color.WHITE);
            graphics.fillRect(handle.x - 3, handle.y - 3, 6, 6);
            graphics.setColor(Color.BLUE);
            // The blue fill is inset one pixel inside the white square, leaving a one-pixel white
            // border; at (20, 30) the white covers 17 to 22 and the blue covers 18 to 21.
            graphics.fillRect(handle.x - 3 + 1, handle.y - 3 + 1, 4, 4);
        }
    }
}
