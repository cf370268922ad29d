package share;

/**
 * Request body of POST /share/complete/twitter; the app sets no member of it yet.
 */
public class TwitterShareRequest {
}
