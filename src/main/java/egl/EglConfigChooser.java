/*
 * Chooses the EGL config for a GLSurfaceView in two tries. The first asks for one config with 8
 * bits per colour channel, a 16-bit depth buffer and OpenGL ES 2 support. If the display offers
 * none, the second asks again and requires only ES 2 support.
 */
package egl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks an OpenGL ES 2 config with 8-bit RGBA and a 16-bit depth buffer; the first config the
 * display offers when none matches.
 */
public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * The ES 2 renderable-type bit, which is not among the EGL10 constants.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] attributes = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // count[0] holds how many configs matched, so a true return with zero matches still falls
        // through to the relaxed query.
        if (egl.eglChooseConfig(display, attributes, configs, 1, count) && count[0] > 0) {
            return configs[0];
        }
        int[] fallback = {EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        egl.eglChooseConfig(display, fallback, configs, 1, count);
        // If the fallback also matches nothing, configs[0] was never written and null is returned.
        return configs[0];
    }
}
