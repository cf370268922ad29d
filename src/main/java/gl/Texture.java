/*
 * Creates a GL texture name, then decodes the drawable resource at its file's pixel size. It sets
 * linear filtering and repeat wrapping, uploads the bitmap as mipmap level 0 and unbinds the
 * texture. All of this must run on a thread with a current GL context.
 */
package gl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * A GL texture loaded from a drawable resource, unscaled, with linear filtering and repeat wrap.
 */
public class Texture {
    private final int id;

    public Texture(Resources resources, int resId) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        id = ids[0];

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false stops density scaling, so the texture keeps the image file's own pixel
        // size.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        // A resource that fails to decode leaves a texture that has parameters but no image.
        if (bitmap != null) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            // The pixels are on the GPU once texImage2D returns, so the Java bitmap can be freed
            // at once.
            bitmap.recycle();
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public int getId() {
        return id;
    }
}
