package share;

/**
 * Reply of POST /share/complete/twitter; the app reads no member of it yet.
 */
public class TwitterShareResponse {
}
