/*
 * Looks up a linked program's uniform and attribute locations once, at construction, and holds the
 * MVP matrix that GlHelper uploads on each draw. A null colour or texture-coordinate name skips
 * the lookup and stores -1. That is the same value GL returns for a name the shader lacks, so
 * callers test every handle with >= 0.
 */
package graphics;

import android.opengl.GLES20;

/**
 * A linked GL program with the handles of its MVP matrix uniform and its position, colour and
 * texture-coordinate attributes (-1 where the shader has none).
 */
public class ShaderProgram {
    private final int programId;
    private final int mvpMatrixHandle;
    private final int positionHandle;
    private final int colorHandle;
    private final int texCoordHandle;
    /**
     * Holds 16 zeros until setMvpMatrix is called.
     */
    private float[] mvpMatrix = new float[16];

    public ShaderProgram(int programId, String mvpMatrixName, String positionName, String colorName, String texCoordName) {
        this.programId = programId;
        mvpMatrixHandle = GLES20.glGetUniformLocation(programId, mvpMatrixName);
        positionHandle = GLES20.glGetAttribLocation(programId, positionName);
        colorHandle = colorName == null ? -1 : GLES20.glGetAttribLocation(programId, colorName);
        texCoordHandle = texCoordName == null ? -1 : GLES20.glGetAttribLocation(programId, texCoordName);
    }

    public void setMvpMatrix(float[] mvpMatrix) {
        // Keeps the caller's array rather than a copy, so later writes to that array show up in
        // the next draw.
        this.mvpMatrix = mvpMatrix;
    }

    public float[] getMvpMatrix() {
        return mvpMatrix;
    }

    public int getProgramId() {
        return programId;
    }

    public int getMvpMatrixHandle() {
        return mvpMatrixHandle;
    }

    public int getPositionHandle() {
        return positionHandle;
    }

    public int getColorHandle() {
        return colorHandle;
    }

    public int getTexCoordHandle() {
        return texCoordHandle;
    }
}
