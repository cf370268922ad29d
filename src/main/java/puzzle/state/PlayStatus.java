/*
 * Models a puzzle's play state, converting between a list position, a string code, and the icon
 * and label resources shown for it. fromIndex and fromCode both throw IllegalStateException on
 * input they don't recognise.
 */
package puzzle.state;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenrevik.R;

public enum PlayStatus {
    NOT_PLAY(""),
    PLAYING("0"),
    COMPLETED("1"),
    REPLAYING("3");


    private final String code;
    PlayStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Index and code differ: fromIndex(2) gives COMPLETED, whose code is "1", and fromIndex(3)
     * gives REPLAYING with code "3"; any index outside 0 to 3 throws.
     */
    public static PlayStatus fromIndex(int index) {
        switch (index) {
            case 0: return NOT_PLAY;
            case 1: return PLAYING;
            case 2: return COMPLETED;
            case 3: return REPLAYING;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Linear scan over values(); a null code throws NullPointerException because equals is called
     * on it, and an unmatched code throws IllegalStateException.
     */
    public static PlayStatus fromCode(String code) {
        for (PlayStatus element : PlayStatus.values()) {
            if (code.equals(element.getCode())) {
                return element;
            }
        }
        throw new IllegalStateException();
    }

    /**
     * 플레이 상태 아이콘 반환
     *
     * @param context Context 인스턴스
     * @return Drawable 인스턴스
     */
    public Drawable getIcon(Context context) {
        int iconResId;
        switch (this) {
            case NOT_PLAY: iconResId = R.drawable.ic_status_not_play; break;
            case PLAYING: iconResId = R.drawable.ic_status_playing; break;
            case COMPLETED: iconResId = R.drawable.ic_status_completed; break;
            // REPLAYING shares the default branch so iconResId is definitely assigned on every
            // path, as Java requires before it is read.
            case REPLAYING: default: iconResId = R.drawable.ic_status_replaying; break;
        }
        return ContextCompat.getDrawable(context, iconResId);
    }


    /**
     * 플레이 상태 제목 반환
     *
     * @param context Context 인스턴스
     * @return 플레이 상태 제목
     */
    public String getLabel(Context context) {
        switch (this) {
            case NOT_PLAY: return context.getString(R.string.status_not_play);
            case PLAYING: return context.getString(R.string.status_playing);
            case COMPLETED: return context.getString(R.string.status_completed);
            case REPLAYING: return context.getString(R.string.status_replaying);
            default: throw new IllegalStateException();
        }
    }
}
