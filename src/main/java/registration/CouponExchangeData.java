package registration;

/**
 * Exchange data of a won coupon (GET /coupon/exchangedata, POST /coupon/exchange); the app reads no member of it yet.
 */
public class CouponExchangeData {
}
