/*
 * Builds an untextured outline for one board cell out of four filled quads, all in one colour. The
 * cell's top-left corner comes from the renderer's board origin and cell size. Its y value falls
 * as the row grows, because rows count downward from boardTop.
 */
package gl.render;

import glutil.GlHelper;
import graphics.Mesh;

public class BorderMesh extends Mesh {
    public BorderMesh(PuzzleRenderer renderer, int column, int row, float lineWidth, float[] color) {
        // Holds 16 vertices (four per quad) of 7 floats each, and 24 indices (six per quad, two
        // triangles each).
        float[] positions = new float[16 * 7];
        short[] indices = new short[4 * 6];

        float offx = renderer.boardLeft + column * renderer.cellSize;
        float offy = renderer.boardTop - row * renderer.cellSize;

        int index = 0;
        // The left and right strips span the full cell height, and the bottom and top strips fit
        // between them, so no corner is covered twice.
        index = GlHelper.putQuad(positions, index, offx, offy, offx + lineWidth, offy - renderer.cellSize, color);
        index = GlHelper.putQuad(positions, index, offx + lineWidth, offy - renderer.cellSize + lineWidth, offx + renderer.cellSize - lineWidth, offy - renderer.cellSize, color);
        index = GlHelper.putQuad(positions, index, offx + renderer.cellSize - lineWidth, offy, offx + renderer.cellSize, offy - renderer.cellSize, color);
        index = GlHelper.putQuad(positions, index, offx + lineWidth, offy, offx + renderer.cellSize - lineWidth, offy - lineWidth, color);

        index = 0;
        // Each quad's indices start at its own first vertex: 0, 4, 8 and 12.
        index = GlHelper.putQuadIndices(indices, index, 0);
        index = GlHelper.putQuadIndices(indices, index, 4);
        index = GlHelper.putQuadIndices(indices, index, 8);
        GlHelper.putQuadIndices(indices, index, 12);

        this.positions = positions;
        this.indices = indices;
        // The mesh has no texture coordinates.
        texCoords = new float[0];
    }
}
