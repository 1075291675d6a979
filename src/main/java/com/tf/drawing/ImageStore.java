package com.tf.drawing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.tf.common.imageutil.ImageBuffer;

/**
 * The pictures of a drawing (its blip store). Entries are numbered from 1, as the drawing records number them.
 */
public class ImageStore implements ImageRegistry {
    private final List images = new ArrayList();

    /** stores the encoded image of the given format as entry index */
    public void setImage(int index, int format, byte[] data) {
        // Pads with nulls so the slot exists: index 3 on an empty store adds three nulls, then
        // fills the third.
        while (images.size() < index)
            images.add(null);
        // index must be at least 1; index 0 makes set(-1) throw.
        images.set(index - 1, new ImageBuffer(data, format));
    }

    /** @return the entry of an image with the same bytes, the image being added if the store has none */
    public int indexOf(ImageBuffer image) {
        // Matches on bytes alone, not on format; null gaps left by setImage are skipped.
        for (int i = 0; i < images.size(); i++) {
            ImageBuffer im = (ImageBuffer) images.get(i);
            if (im != null && Arrays.equals(im.getData(), image.getData()))
                return i + 1;
        }
        // Without a match the image is appended, so its entry number is the new size.
        images.add(image);
        return images.size();
    }

    public ImageBuffer getImage(int index) {
        // Out-of-range numbers and null gaps both give null.
        return index < 1 || index > images.size() ? null : (ImageBuffer) images.get(index - 1);
    }

    public int size() {
        return images.size();
    }
}
