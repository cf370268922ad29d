package com.fenrevik.coloring.puzzle.glview;

import gl.render.PuzzleRenderer;

import graphics.Mesh;

import glutil.GlHelper;

/**
 * Quad for one board cell that keeps its own RGBA copy. The group and slot say where its vertices
 * go in a merged buffer.
 */
public class CellSprite extends Mesh {

    /**
     * Stays -1 when the sprite is built with the four-argument constructor.
     */
    private int group = -1;
    private float[] color;

    public CellSprite(PuzzleRenderer renderer, int col, int row, float[] color) {
        // Cloned so setAlpha and setColor never write into the caller's array, such as a shared
        // static color.
        this.color = color.clone();
        // 4 vertices of 7 floats each, the RGBA color sits at offsets 3..6
        float[] vertices = new float[4 * 7];
        short[] indices = new short[6];
        float left = renderer.boardLeft + col * renderer.cellSize;
        float top = renderer.boardTop - row * renderer.cellSize;
        GlHelper.putQuad(vertices, 0, left, top, left + renderer.cellSize, top - renderer.cellSize, color);
        GlHelper.putQuadIndices(indices, 0, 0);
        this.positions = vertices;
        this.indices = indices;
        this.texCoords = new float[0];
    }

    public int getGroup() {
        return group;
    }

    public int getSlot() {
        return vertexOffset;
    }

    public CellSprite(PuzzleRenderer renderer, int col, int row, float[] color, int group, int slot) {
        this(renderer, col, row, color);
        this.group = group;
        // The slot is kept in vertexOffset: this quad's float offset in its group's merged vertex
        // array.
        this.vertexOffset = slot;
    }

    public void setAlpha(float alpha) {
        color[3] = alpha;
        for (int i=0; i<4; ++i) {
            positions[i*7 + 6] = alpha;
        }
    }

    /**
     * Only the first four entries of color are read, as RGBA.
     */
    public void setColor(float[] color) {
        this.color[0] = color[0];
        this.color[1] = color[1];
        this.color[2] = color[2];
        this.color[3] = color[3];
        for (int i=0; i<4; ++i) {
            positions[i*7+3] = this.color[0];
            positions[i*7+4] = this.color[1];
            positions[i*7+5] = this.color[2];
            positions[i*7+6] = this.color[3];
        }
    }
}
