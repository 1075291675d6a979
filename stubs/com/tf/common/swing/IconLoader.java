// Stand-in for com.tf.common.swing.IconLoader of the maker's shared library: icons from image resources (paths as
// for Class.getResource). A grid image holds rows x cols cells of w x h pixels, read row by row; a state image is
// one row of 3 cells: normal, rollover, disabled. A missing image (or cell) gives null icons.
package com.tf.common.swing;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class IconLoader {
    private IconLoader() {
    }

    public static Icon getIcon(String path, Class<?> relativeTo) {
        URL url = relativeTo.getResource(path);
        return url == null ? null : new ImageIcon(url);
    }

    /** [normal, rollover, disabled] */
    public static Icon[] loadStateIcons(String path, Class<?> relativeTo, int w, int h) {
        return loadIconGrid(path, relativeTo, 1, 3, w, h);
    }

    public static Icon[] loadIconGrid(String path, Class<?> relativeTo, int rows, int cols, int w, int h) {
        Icon[] icons = new Icon[rows * cols];
        URL url = path == null ? null : relativeTo.getResource(path);
        if (url == null) {
            return icons;
        }
        BufferedImage image;
        try {
            image = ImageIO.read(url);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (int i = 0; i < icons.length; i++) {
            int x = (i % cols) * w, y = (i / cols) * h;
            if (image != null && x + w <= image.getWidth() && y + h <= image.getHeight()) {
                icons[i] = new ImageIcon(image.getSubimage(x, y, w, h));
            }
        }
        return icons;
    }
}
