/*
 * Concatenates several meshes into one set of arrays. Positions and texture coordinates are copied
 * end to end, and each mesh's indices are shifted by the number of vertices that come before it.
 * Three write cursors mark where the next append lands. reset zeroes the arrays and rewinds the
 * cursors. setAlpha and writeVerticesAt then edit the vertices in place.
 */
package gl.render;

import java.util.Arrays;
import java.util.List;

import graphics.Mesh;

public class MergedMesh extends Mesh {
    /**
     * These are the next free slots in positions, indices and texCoords, and each append moves
     * only its own cursor.
     */
    private int vertexPos;
    private int indexPos;
    private int texPos;

    public MergedMesh(List<Mesh> meshes) {
        int vertexLen = 0;
        int texLen = 0;
        int indexLen = 0;
        // The first pass sizes the arrays exactly, so later appends fill them with no room to
        // spare.
        for (Mesh m : meshes) {
            vertexLen += m.getPositions().length;
            texLen += m.getTexCoords().length;
            indexLen += m.getIndices().length;
        }
        positions = new float[vertexLen];
        texCoords = new float[texLen];
        indices = new short[indexLen];
        vertexPos = 0;
        indexPos = 0;
        texPos = 0;
        reset();
        int base = 0;
        for (Mesh m : meshes) {
            appendPositions(m.getPositions());
            appendTexCoords(m.getTexCoords());
            appendIndices(m.getIndices(), base);
            // Each vertex is 7 floats, so a first mesh of 28 floats shifts the next mesh's indices
            // by 4.
            base += m.getPositions().length / 7;
        }
    }

    public void appendTexCoords(float[] pos) {
        System.arraycopy(pos, 0, texCoords, texPos, pos.length);
        texPos += pos.length;
    }

    public void appendIndices(short[] indices, int base) {
        for (int i = 0; i < indices.length; i++) {
            // The sum is cast to short, so the merged vertex count must fit the short range.
            this.indices[indexPos + i] = (short) (indices[i] + base);
        }
        indexPos += indices.length;
    }

    public void appendPositions(float[] pos) {
        System.arraycopy(pos, 0, positions, vertexPos, pos.length);
        vertexPos += pos.length;
    }

    public void reset() {
        Arrays.fill(positions, 0f);
        Arrays.fill(texCoords, 0f);
        Arrays.fill(indices, (short) 0);
        vertexPos = 0;
        indexPos = 0;
        texPos = 0;
    }

    public void setAlpha(float alpha) {
        for (int i = 0; i < positions.length / 7; i++) {
            // Float 6 of each 7-float vertex is its alpha.
            positions[i * 7 + 6] = alpha;
        }
    }

    public void writeVerticesAt(float[] vertices, int offset) {
        // offset is a float index into positions, and the append cursor does not move.
        System.arraycopy(vertices, 0, positions, offset, vertices.length);
    }
}
