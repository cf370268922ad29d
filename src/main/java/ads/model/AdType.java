package ads.model;

/**
 * Adタイプ((インターステシャル　リワード　バナー))
 */
public enum AdType {
    /**
     * インターステシャルAd
     */
    INTERSTITIAL,
    /**
     * リワードAd
     */
    REWARDED,
    /**
     * バナーAd
     */
    BANNER;
}
