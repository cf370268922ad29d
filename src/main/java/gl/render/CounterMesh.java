/*
 * Builds a textured mesh that shows a number centred in one board cell. Digits come from a texture
 * strip where each digit takes a tenth of the width, so digit d samples u from d × 0.1 to d × 0.1
 * + 0.1. A number below ten uses one glyph quad. A larger number uses two quads, with the tens
 * digit on the left and the units digit on the right.
 */
package gl.render;

import glutil.GlHelper;
import graphics.Mesh;

public class CounterMesh extends Mesh {
    public CounterMesh(PuzzleRenderer renderer, int column, int row, int num, float[] color) {
        float r = color[0];
        float g = color[1];
        float blue = color[2];
        float alpha = color[3];

        // offx and offy are the cell centre.
        float offx = renderer.boardLeft + (column + 0.5f) * renderer.cellSize;
        float offy = renderer.boardTop - (row + 0.5f) * renderer.cellSize;


        if (num < 10) {
            // The glyph is 0.8 × halfCell wide and halfCell tall, centred on the cell: x starts
            // half a width left of the centre and y half a height above it.
            float x = offx - renderer.halfCell * 0.8f * 0.5f;
            float y = offy + renderer.halfCell * 0.5f;

            float w = renderer.halfCell * 0.8f;
            float h = renderer.halfCell;
            float x2 = x + w;
            float y2 = y - h;

            // 位置の計算
            float[] positions = new float[4 * 7];
            GlHelper.putQuad(positions, 0, x, y, x2, y2, color);
            this.positions = positions;

            // UVの計算
            float u = num * 0.1f;
            float uv[] = new float[]{u, 0, u, 1, u + 0.1f, 1, u + 0.1f, 0};
            this.texCoords = uv;

            // インデックスの計算
            short[] index = new short[]{
                    0, 1, 2,
                    2, 3, 0,
            };
            this.indices = index;
        } else {
            // Before the shifts below, the left glyph ends exactly at the centre and the right
            // glyph starts there.
            float x = offx - renderer.halfCell * 0.8f;
            float x2 = offx;
            float y = offy + renderer.halfCell * 0.5f;

            float w = renderer.halfCell * 0.8f;
            float h = renderer.halfCell;

            // These move both glyphs inward by 5% of a glyph width, so the two quads overlap by
            // 0.1 w around the centre.
            x += w * 0.05f;
            x2 -= w * 0.05f;

            float right1 = x + w;
            float top2 = y;
            float right2 = x2 + w;
            float bottom = y - h;

            // 位置の計算
            float[] positions = new float[4 * 7 * 2];
            GlHelper.putQuad(positions, 0, x, y, right1, bottom, color);
            // The second quad starts at float 28, just past the first quad's four 7-float
            // vertices.
            GlHelper.putQuad(positions, 28, x2, top2, right2, bottom, color);
            this.positions = positions;

            // UVの計算
            float u1 = num / 10 * 0.1f;
            float uv[] = new float[]{
                    u1, 0, u1, 1, u1 + 0.1f, 1, u1 + 0.1f, 0,
                    (num % 10) * 0.1f, 0, (num % 10) * 0.1f, 1, (num % 10) * 0.1f + 0.1f, 1, (num % 10) * 0.1f + 0.1f, 0,
            };
            this.texCoords = uv;

            // インデックスの計算
            short[] index = new short[]{
                    0, 1, 2,
                    2, 3, 0,
                    4, 5, 6,
                    6, 7, 4,
            };
            this.indices = index;
        }
    }
}
