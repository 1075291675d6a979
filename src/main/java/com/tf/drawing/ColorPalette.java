package com.tf.drawing;

import com.tf.common.imageutil.ImageBuffer;

public interface ColorPalette {

    void setPixels(int start, int length, byte[] pixels);

    int indexOf(ImageBuffer im);

    ImageBuffer getColor(int index);

    int size();

}
