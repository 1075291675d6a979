// Stand-in for com.tf.common.awt.ImageLoader of the maker's shared library: loads an image resource (path as for
// Class.getResource) completely; null when the resource is missing.
package com.tf.common.awt;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static Image loadImage(String path, Class<?> relativeTo) {
        URL url = relativeTo.getResource(path);
        return url == null ? null : new ImageIcon(url).getImage();
    }
}
