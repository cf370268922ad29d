package coupon;

/**
 * Request body of POST /coupon/email; the app sets no member of it yet.
 */
public class CouponEmailRequest {
}
