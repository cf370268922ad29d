/*
 * Holds nothing: the constructor takes a file key and resource id and stores neither.
 */
package app.text;

public final class SpanKey {
    public SpanKey(String fileKey, int imageResId) {}
}
