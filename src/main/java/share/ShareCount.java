package share;

/**
 * Reply of GET /share/count; the app reads no member of it yet.
 */
public class ShareCount {
}
