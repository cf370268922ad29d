/*
 * Holds one grid square: its position, a fixed answer color id and the color currently painted. An
 * answer of 0 marks a blank square, and a current color of 0 means unpainted. Painting goes
 * through two methods that each return whether anything changed, so the caller can adjust its
 * counters: tryPaint lets a wrong color be replaced but locks a square once it matches, and
 * tryPaintEmpty only accepts the exact answer on an unpainted square.
 */
package com.fenrevik.coloring.puzzle.game;

import java.io.Serializable;

public class Cell implements Serializable, Cloneable {

    private int column;
    private int row;
    private int index;

    private final int answerColor;
    private int currentColor;

    Cell(int index, int row, int column, int answerColor, int currentColor) {
        this.index = index;
        this.row = row;
        this.column = column;
        this.answerColor = answerColor;
        this.currentColor = currentColor;
    }

    public int getAnswerColor() {
        return answerColor;
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public int getIndex() {
        return index;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public boolean isCorrect() {
        return currentColor == answerColor;
    }

    public void fillAnswer() {
        currentColor = answerColor;
    }

    public boolean tryPaint(int color) {
        if (answerColor == 0) {
            // 빈 칸
            return false;
        } else if (currentColor == answerColor) {
            // 이미 정답 색상
            return false;
        } else if (color == currentColor) {
            // 이미 같은 색상
            return false;
        } else {
            currentColor = color;
            return true;
        }
    }

    public boolean tryPaintEmpty(int color) {
        if (answerColor == 0) {
            // 빈 칸
            return false;
        } else if (currentColor != 0) {
            // 이미 채색된 칸
            return false;
        } else if (color != answerColor) {
            // 다른 색상
            return false;
        }

        currentColor = color;
        return true;
    }

    public void clear() {
        currentColor = 0;
    }

    /**
     * All fields are primitives, so the field copy made by Object.clone shares no state with the
     * original; Cell implements Cloneable, so the catch branch is not reached in practice.
     */
    @Override
    public Cell clone() {
        try {
            return (Cell)super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
