/*
 * Builds and draws the meshes held in a VertexBuffer. putQuad and putQuadIndices fill float and
 * short arrays with 7-float vertices (position, then RGBA) and two triangles per quad.
 * createProgram reads GLSL source from raw resources, compiles and links it, and wraps the result
 * in a ShaderProgram. drawTextured binds the program, the attributes and an optional texture,
 * issues one indexed triangle draw and then restores the bindings. Compile and link failures are
 * only logged, so a broken shader still yields a ShaderProgram.
 */
package glutil;

import android.content.Context;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import gl.VertexBuffer;
import graphics.ShaderProgram;
import timber.log.Timber;

/**
 * Quad and index writers for the 7-float vertex layout (x, y, z, r, g, b, a), shader program
 * creation from raw resources, and the draw calls for vertex buffers.
 */
public class GlHelper {
    private static final int FLOATS_PER_VERTEX = 7;
    /**
     * The distance in bytes between consecutive vertices: 7 floats of 4 bytes, so 28.
     */
    private static final int STRIDE = FLOATS_PER_VERTEX * 4;

    /**
     * Writes 4 vertices from off, in the order left-top, left-bottom, right-bottom, right-top (y
     * grows upward, so the two triangles of putQuadIndices wind counter-clockwise). Returns the
     * offset after the quad, off + 28.
     */
    public static int putQuad(float[] positions, int off, float left, float top, float right, float bottom, float[] color) {
        off = putVertex(positions, off, left, top, color);
        off = putVertex(positions, off, left, bottom, color);
        off = putVertex(positions, off, right, bottom, color);
        return putVertex(positions, off, right, top, color);
    }

    private static int putVertex(float[] positions, int off, float x, float y, float[] color) {
        positions[off] = x;
        positions[off + 1] = y;
        // z is always 0, so every quad lies in the plane z = 0.
        positions[off + 2] = 0f;
        // color must hold at least 4 values, read as r, g, b, a.
        positions[off + 3] = color[0];
        positions[off + 4] = color[1];
        positions[off + 5] = color[2];
        positions[off + 6] = color[3];
        return off + FLOATS_PER_VERTEX;
    }

    /**
     * Writes the two triangles of the quad whose first vertex is base: base+0, 1, 2 and 2, 3, 0.
     * Returns off + 6.
     */
    public static int putQuadIndices(short[] indices, int off, int base) {
        // For example, base 4 gives 4, 5, 6, 6, 7, 4, which are the two triangles of the second
        // quad.
        short[] order = {0, 1, 2, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            indices[off + i] = (short) (base + order[i]);
        }
        return off + order.length;
    }

    public static ShaderProgram createProgram(Context context, int vertexShaderRes, int fragmentShaderRes,
                                              String mvpMatrixName, String positionName, String colorName, String texCoordName) {
        // A resource that cannot be read yields empty source, which then fails to compile and is
        // only logged.
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, readRaw(context, vertexShaderRes));
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, readRaw(context, fragmentShaderRes));
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // On a link failure the log is written, but the program id is still wrapped and returned.
        if (status[0] == 0) {
            Timber.e("link program: %s", GLES20.glGetProgramInfoLog(program));
        }
        return new ShaderProgram(program, mvpMatrixName, positionName, colorName, texCoordName);
    }

    private static int compileShader(int type, String source) {
        // Returns the shader id whether or not it compiled, and the caller attaches it either way.
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Timber.e("compile shader: %s", GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    private static String readRaw(Context context, int resId) {
        // try-with-resources closes the raw stream even when reading throws.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The bytes are decoded only after all of them are read, so a multi-byte character
            // split across two 1024-byte chunks stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Timber.e(e);
            return "";
        }
    }

    public static void draw(ShaderProgram program, VertexBuffer buffer) {
        // Texture id 0 always takes the untextured path.
        drawTextured(program, 0, buffer);
    }

    /**
     * With textureId 0 or an untextured buffer, draws with position and colour only.
     */
    public static void drawTextured(ShaderProgram program, int textureId, VertexBuffer buffer) {
        // An empty mesh draws nothing and leaves GL state untouched.
        if (buffer.getIndexCount() == 0) {
            return;
        }
        GLES20.glUseProgram(program.getProgramId());
        // The matrix held by the program is uploaded on every draw, so setMvpMatrix takes effect
        // from the next draw.
        GLES20.glUniformMatrix4fv(program.getMvpMatrixHandle(), 1, false, program.getMvpMatrix(), 0);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer.getVertexBufferId());
        GLES20.glEnableVertexAttribArray(program.getPositionHandle());
        // Position is 3 floats at byte 0 of each 28-byte vertex.
        GLES20.glVertexAttribPointer(program.getPositionHandle(), 3, GLES20.GL_FLOAT, false, STRIDE, 0);
        // A shader without a colour attribute has handle -1 and skips this step.
        if (program.getColorHandle() >= 0) {
            GLES20.glEnableVertexAttribArray(program.getColorHandle());
            // Colour is the 4 floats after the position, starting at byte 12.
            GLES20.glVertexAttribPointer(program.getColorHandle(), 4, GLES20.GL_FLOAT, false, STRIDE, 3 * 4);
        }
        // All three must hold: a texture was given, texture coordinates were uploaded, and the
        // shader has an attribute to receive them.
        boolean textured = textureId != 0 && buffer.isTextured() && program.getTexCoordHandle() >= 0;
        if (textured) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer.getTexCoordBufferId());
            GLES20.glEnableVertexAttribArray(program.getTexCoordHandle());
            // Texture coordinates live in their own tightly packed buffer, so both stride and
            // offset are 0.
            GLES20.glVertexAttribPointer(program.getTexCoordHandle(), 2, GLES20.GL_FLOAT, false, 0, 0);
        }

        // The element buffer must be bound when glDrawElements runs, because its last argument is
        // a byte offset into that buffer.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, buffer.getIndexBufferId());
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, buffer.getIndexCount(), GLES20.GL_UNSIGNED_SHORT, 0);

        // Unbinding and disabling afterwards keeps the next draw from inheriting stale state, such
        // as a textured draw leaving the coordinate array enabled for an untextured one.
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glDisableVertexAttribArray(program.getPositionHandle());
        if (program.getColorHandle() >= 0) {
            GLES20.glDisableVertexAttribArray(program.getColorHandle());
        }
        if (textured) {
            GLES20.glDisableVertexAttribArray(program.getTexCoordHandle());
        }
    }
}
