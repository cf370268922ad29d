// Stand-in for jcodec-android's AndroidUtil (org.jcodec:jcodec-android is not served): turns an
// Android Bitmap into the RGB Picture that the served jcodec's SequenceEncoder encodes.
package org.jcodec.common;

import android.graphics.Bitmap;

import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

public class AndroidUtil {

    /**
     * jcodec keeps 8-bit samples shifted into a signed byte (value - 128), three a pixel in R, G, B
     * order.
     */
    public static Picture fromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Picture picture = Picture.create(width, height, ColorSpace.RGB);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = picture.getPlaneData(0);
        for (int i = 0, off = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            data[off++] = (byte) (((pixel >> 16) & 0xff) - 128);
            data[off++] = (byte) (((pixel >> 8) & 0xff) - 128);
            data[off++] = (byte) ((pixel & 0xff) - 128);
        }
        return picture;
    }
}
