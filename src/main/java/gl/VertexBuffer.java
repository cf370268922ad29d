/*
 * Holds three GL buffer names, generated at construction, for vertices, indices and texture
 * coordinates. It keeps a direct native-order copy of each array it uploads. setVertices must run
 * before updateVertices, which rewrites the existing vertex buffer in place. Drawing reads the
 * ids, the index count and the textured flag through the getters. Every method unbinds its buffer
 * afterwards, so no buffer is left bound.
 */
package gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * GPU copy of a mesh: a vertex buffer object (7 floats a vertex), an index buffer object and, when
 * textured, a texture-coordinate buffer object.
 */
public class VertexBuffer {
    /**
     * Buffer names in fixed slots: 0 for vertices, 1 for indices, 2 for texture coordinates.
     */
    private final int[] ids = new int[3];
    private FloatBuffer vertices;
    private ShortBuffer indices;
    private FloatBuffer texCoords;
    private int indexCount;
    private boolean textured;

    public VertexBuffer() {
        GLES20.glGenBuffers(3, ids, 0);
    }

    public void setVertices(float[] data, int usage) {
        vertices = toFloatBuffer(data);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, ids[0]);
        // The size is in bytes, 4 per float.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.length * 4, vertices, usage);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void updateVertices(float[] data) {
        vertices.position(0);
        // Extra floats are dropped, and a shorter array keeps the old tail. For example, with
        // capacity 28 and 14 new floats, floats 14 to 27 remain from before.
        vertices.put(data, 0, Math.min(data.length, vertices.capacity()));
        vertices.position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, ids[0]);
        // The full capacity is always resent, not just the length of data.
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, vertices.capacity() * 4, vertices);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void setIndices(short[] data) {
        indexCount = data.length;
        indices = ByteBuffer.allocateDirect(data.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        indices.put(data).position(0);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, ids[1]);
        // The index data is uploaded once with GL_STATIC_DRAW; indexCount is the number the draw
        // passes to glDrawElements.
        GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, data.length * 2, indices, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    public void setTexCoords(float[] data) {
        // An empty array marks the buffer untextured, which makes drawTextured skip the
        // texture-coordinate attribute.
        textured = data.length > 0;
        texCoords = toFloatBuffer(data);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, ids[2]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.length * 4, texCoords, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public int getVertexBufferId() {
        return ids[0];
    }

    public int getIndexBufferId() {
        return ids[1];
    }

    public int getTexCoordBufferId() {
        return ids[2];
    }

    public int getIndexCount() {
        return indexCount;
    }

    public boolean isTextured() {
        return textured;
    }

    private static FloatBuffer toFloatBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }
}
