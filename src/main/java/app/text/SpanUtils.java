package app.text;

import android.text.Spannable;

public final class SpanUtils {
    // Removes spans of the same type with the same range and flags before setting the new one.
    public static void replaceSpan(Spannable spannable, Object span, int start, int end, int flags) {
        Object[] existingSpans = spannable.getSpans(start, end, span.getClass());
        for (Object existing : existingSpans) {
            // Only spans matching start, end and flags exactly are removed; overlapping spans of
            // this class stay attached.
            if (spannable.getSpanStart(existing) == start && spannable.getSpanEnd(existing) == end
                && spannable.getSpanFlags(existing) == flags) {
                spannable.removeSpan(existing);
            }
        }
        spannable.setSpan(span, start, end, flags);
    }
}
