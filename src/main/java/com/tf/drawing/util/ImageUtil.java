package com.tf.drawing.util;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import com.tf.common.imageutil.ImageBuffer;
import com.tf.common.imageutil.png.PngEncoder;

/**
 * Helpers for the pictures inserted in a drawing. Image format codes are those of ImageBuffer and the blip store:
 * 0 GIF, 1 JPEG, 2 WMF, 3 BMP, 4 PNG, 6 DIB, 7 EMF, 9 TIFF, 10 PICT.
 */
public final class ImageUtil {
    private static final String[] FORMAT_NAMES = {"gif", "jpg", "wmf", "bmp", "png", "jpeg", "dib", "emf", "tif", "tiff", "pict"};
    private static final int[] FORMAT_CODES = {0, 1, 2, 3, 4, 1, 6, 7, 9, 9, 10};

    /** the resolution that a picture's pixels are taken at */
    private static final int PIXELS_PER_INCH = 96;

    private ImageUtil() {
    }

    /** @return the format code of a format name (a file extension); unknown names give 0, read as by GIF */
    public static int getFormatConstant(String format) {
        for (int i = 0; i < FORMAT_NAMES.length; i++)
            if (FORMAT_NAMES[i].equalsIgnoreCase(format))
                return FORMAT_CODES[i];
        return 0;
    }

    /** @return the image as a PNG image, or the image itself if it cannot be decoded */
    public static ImageBuffer convertImage(ImageBuffer image) throws IOException {
        if (image.getImage() == null)
            return image;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PngEncoder.write(image.getImage(), out, "png");
        return new ImageBuffer(out.toByteArray(), 4);
    }

    /** @return the size of the image in twips, its pixels taken at 96 to the inch; one inch square if unknown */
    public static Dimension getSize(ImageBuffer image) {
        int w = image.getWidth(), h = image.getHeight();
        if (w <= 0 || h <= 0)
            w = h = PIXELS_PER_INCH;
        return new Dimension((int) UnitConverter.fromInches(w / (double) PIXELS_PER_INCH),
                (int) UnitConverter.fromInches(h / (double) PIXELS_PER_INCH));
    }
}
