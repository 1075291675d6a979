// Stand-in for com.tf.common.imageutil.ImageBuffer of the maker's shared library: encoded image bytes with their
// format code; decodes them on first use with ImageIO (a headerless Windows DIB gets a BMP file header first).
// Formats ImageIO cannot read (metafiles) give no image: width/height -1, drawing paints nothing.
package com.tf.common.imageutil;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

public class ImageBuffer {
    private final byte[] data;
    private final int format;
    private BufferedImage image;
    private boolean decoded;

    public ImageBuffer(byte[] data, int format) {
        this.data = data;
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public byte[] getData() {
        return data;
    }

    public Image getImage() {
        if (!decoded) {
            decoded = true;
            image = read(data);
            if (image == null && isDib(data)) {
                image = read(dibToBmp(data));
            }
        }
        return image;
    }

    public int getWidth() {
        return getImage() == null ? -1 : image.getWidth();
    }

    public int getHeight() {
        return getImage() == null ? -1 : image.getHeight();
    }

    /** Draws the whole image scaled into the rectangle x, y, w, h. */
    public void draw(Graphics g, int x, int y, int w, int h, ImageObserver observer) {
        g.drawImage(getImage(), x, y, w, h, observer);
    }

    /** Draws the source region sx1,sy1-sx2,sy2 of the image scaled into the target region dx1,dy1-dx2,dy2. */
    public void drawRegion(Graphics g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            ImageObserver observer) {
        g.drawImage(getImage(), dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    private static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    private static int le32(byte[] b, int at) {
        return ByteBuffer.wrap(b, at, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** A DIB starts with a BITMAPINFOHEADER (or a later version): its own size, 40 to 124. */
    private static boolean isDib(byte[] b) {
        return b.length > 40 && le32(b, 0) >= 40 && le32(b, 0) <= 124;
    }

    private static byte[] dibToBmp(byte[] dib) {
        int headerSize = le32(dib, 0), bits = dib[14] & 0xff, used = le32(dib, 32), compression = le32(dib, 16);
        int palette = (used != 0 ? used : bits <= 8 ? 1 << bits : 0) * 4
                + (headerSize == 40 && compression == 3 ? 12 : 0);
        return ByteBuffer.allocate(14 + dib.length).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) 'B').put((byte) 'M').putInt(14 + dib.length).putInt(0)
                .putInt(14 + headerSize + palette).put(dib).array();
    }
}
