/*
 * Holds a piece's geometry arrays. Each starts empty, and release swaps in fresh empty arrays
 * rather than null.
 */
package graphics;

/**
 * Geometry of one drawable piece: positions of 7 floats a vertex (x, y, z, r, g, b, a), triangle
 * indices and, for textured meshes, 2 texture coordinates a vertex. vertexOffset is where the
 * mesh's vertices sit in a merged array, in floats.
 */
public class Mesh {
    protected float[] positions = new float[0];
    protected short[] indices = new short[0];
    protected float[] texCoords = new float[0];
    protected int vertexOffset = 0;

    public float[] getPositions() {
        return positions;
    }

    public short[] getIndices() {
        return indices;
    }

    public float[] getTexCoords() {
        return texCoords;
    }

    /**
     * Arrays already handed out by the getters keep their contents; this mesh only stops
     * referencing them.
     */
    public void release() {
        positions = new float[0];
        indices = new short[0];
        texCoords = new float[0];
    }
}
