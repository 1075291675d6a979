package com.tf.drawing;

import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * Paints of the frame drawn around a selected shape that holds text.
 */
public interface DrawingConstants {
    /** dotted frame of a selected shape */
    public static final Paint FRAME_PAINT = texture(4, 2, new int[] { 2, 0, 0, 1 });

    /** hatched frame of a shape whose text is being edited */
    public static final Paint HIGHLIGHTED_FRAME_PAINT = texture(4, 4, new int[] { 0, 3, 1, 2, 2, 1, 3, 0 });

    /** @return a texture of the given size with black pixels at the x, y pairs */
    private static Paint texture(int w, int h, int[] points) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < points.length; i += 2)
            image.setRGB(points[i], points[i + 1], 0xff000000);
        return new TexturePaint(image, new Rectangle(0, 0, w, h));
    }
}
