/*
 * Checks how GlHelper lays out a quad as four vertices of seven floats each (x, y, z, then RGBA),
 * plus six short indices forming two triangles, and how MergedMesh joins meshes. The quad helper
 * fills a Mesh through the same GlHelper calls, so the merge test runs on a layout the first test
 * has already fixed.
 */
package gl.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

import glutil.GlHelper;
import graphics.Mesh;

public class MeshTest {

    private static Mesh quad(float left, float top, float right, float bottom, float[] color) {
        Mesh mesh = new Mesh() {
            {
                positions = new float[28];
                indices = new short[6];
                GlHelper.putQuad(positions, 0, left, top, right, bottom, color);
                GlHelper.putQuadIndices(indices, 0, 0);
            }
        };
        return mesh;
    }

    @Test
    public void quadWritesFourCornersCounterClockwiseAndTwoTriangles() {
        float[] color = {0.1f, 0.2f, 0.3f, 0.4f};
        float[] positions = new float[28];
        short[] indices = new short[12];

        assertEquals(28, GlHelper.putQuad(positions, 0, 0f, 10f, 5f, 0f, color));
        assertArrayEquals(new float[]{
                0f, 10f, 0f, 0.1f, 0.2f, 0.3f, 0.4f,
                0f, 0f, 0f, 0.1f, 0.2f, 0.3f, 0.4f,
                5f, 0f, 0f, 0.1f, 0.2f, 0.3f, 0.4f,
                5f, 10f, 0f, 0.1f, 0.2f, 0.3f, 0.4f}, positions, 0f);

        // off is what the first call returns (6 here) and becomes the write offset for the second
        // quad, whose indices are shifted by base vertex 4, so that call returns 12.
        int off = GlHelper.putQuadIndices(indices, 0, 0);
        assertEquals(12, GlHelper.putQuadIndices(indices, off, 4));
        assertArrayEquals(new short[]{0, 1, 2, 2, 3, 0, 4, 5, 6, 6, 7, 4}, indices);
    }

    @Test
    public void mergedMeshRebasesIndicesAndSetsAlpha() {
        float[] red = {1f, 0f, 0f, 1f};
        MergedMesh merged = new MergedMesh(Arrays.asList(quad(0, 1, 1, 0, red), quad(1, 1, 2, 0, red)));

        assertEquals(56, merged.getPositions().length);
        assertArrayEquals(new short[]{0, 1, 2, 2, 3, 0, 4, 5, 6, 6, 7, 4}, merged.getIndices());
        // Index 28 is x of the second quad's first vertex, which is its left edge, 1.
        assertEquals(1f, merged.getPositions()[28], 0f);

        merged.setAlpha(0.5f);
        for (int v = 0; v < 8; v++) {
            // v * 7 + 6 is the alpha slot of vertex v, so all eight vertices of both quads are
            // checked.
            assertEquals(0.5f, merged.getPositions()[v * 7 + 6], 0f);
        }
    }
}
