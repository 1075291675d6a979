// Stand-in for com.tf.common.imageutil.png.PngEncoder of the maker's shared library: writes an AWT image in the
// given ImageIO format ("png") after waiting for it to load.
package com.tf.common.imageutil.png;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public final class PngEncoder {
    private PngEncoder() {
    }

    public static void write(Image image, OutputStream out, String format) throws IOException {
        Image loaded = new ImageIcon(image).getImage();
        BufferedImage buffered;
        if (loaded instanceof BufferedImage) {
            buffered = (BufferedImage) loaded;
        } else {
            buffered = new BufferedImage(loaded.getWidth(null), loaded.getHeight(null), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = buffered.createGraphics();
            g.drawImage(loaded, 0, 0, null);
            g.dispose();
        }
        if (!ImageIO.write(buffered, format, out)) {
            throw new IOException("no image writer for " + format);
        }
    }
}
