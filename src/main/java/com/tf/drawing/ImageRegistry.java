/*
 * Declares a numbered image store: set or read entries by index, find an image's index, count
 * entries.
 */
package com.tf.drawing;

import com.tf.common.imageutil.ImageBuffer;

public interface ImageRegistry {

    void setImage(int index, int format, byte[] data);

    int indexOf(ImageBuffer im);

    ImageBuffer getImage(int index);

    int size();

}
