package share;

/**
 * Reply of GET /invite/point; the app reads no member of it yet.
 */
public class InvitePointInfo {
}
