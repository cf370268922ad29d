package coupon;

/**
 * Reply of GET /coupon/giftlist; the app reads no member of it yet.
 */
public class CouponGiftList {
}
