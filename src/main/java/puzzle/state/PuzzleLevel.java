/*
 * Models five puzzle difficulty levels carrying the numbers 1 to 5, with lookups by zero-based
 * index or by number, and helpers for star icons and localized level names.
 */
package puzzle.state;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenrevik.R;

public enum PuzzleLevel {
    LEVEL1(1),
    LEVEL2(2),
    LEVEL3(3),
    LEVEL4(4),
    LEVEL5(5);

    private final int value;

    PuzzleLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    /**
     * Zero-based: index 0 gives LEVEL1 (value 1) and index 4 gives LEVEL5; any other index throws
     * IllegalStateException.
     */
    public static PuzzleLevel fromIndex(int index) {
        switch (index) {
            case 0: return LEVEL1;
            case 1: return LEVEL2;
            case 2: return LEVEL3;
            case 3: return LEVEL4;
            case 4: return LEVEL5;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * One-based reverse of getValue, e.g. 3 gives LEVEL3; values outside 1 to 5 throw
     * IllegalStateException.
     */
    public static PuzzleLevel fromValue(int value) {
        for (PuzzleLevel level : PuzzleLevel.values()) {
            if (value == level.getValue()) {
                return level;
            }
        }
        throw new IllegalStateException();
    }


    /**
     * 비교대상과 레벨 비교,
     * 레벨 아이콘 반환
     *
     * @param context Context 인스턴스
     * @param targetLevel 비교대상 레벨
     * @return Drawable 인스턴스
     */
    public Drawable getLevelDrawable(Context context, int targetLevel) {
        // The star is on when this level is at least the target: LEVEL3 drawn for targets 1 to 5
        // gives on, on, on, off, off.
        return ContextCompat.getDrawable(context, (value >= targetLevel) ?
                R.drawable.ic_level_star_on : R.drawable.ic_level_star_off);
    }

    /**
     * 각 레벨 제목 반환
     *
     * @param context Context 인스턴스
     * @return 각 레벨 제목
     */
    public String getLevelName(Context context) {
        switch (this) {
            case LEVEL1: return context.getString(R.string.level_1);
            case LEVEL2: return context.getString(R.string.level_2);
            case LEVEL3: return context.getString(R.string.level_3);
            case LEVEL4: return context.getString(R.string.level_4);
            case LEVEL5: return context.getString(R.string.level_5);
            default:
                throw new IllegalStateException();
        }
    }
}
