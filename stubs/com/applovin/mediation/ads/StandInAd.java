// Stand-in for AppLovin MAX (see MaxAd), shared by its ad classes: a load answers loaded on the
// main thread, or no-fill while a test's own setNoFill(true) asks for it; nothing is fetched.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

abstract class StandInAd {
    private static boolean noFill;

    final Handler handler = new Handler(Looper.getMainLooper());
    final String adUnitId;
    private final MaxAdFormat format;
    MaxAd loadedAd;
    String placement;
    Activity activity;

    StandInAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** Makes every later load answer no-fill (204) until it is called with false. */
    public static void setNoFill(boolean noFill) {
        StandInAd.noFill = noFill;
    }

    abstract MaxAdListener listener();

    public Activity getActivity() {
        return activity;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void loadAd() {
        load();
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    void load() {
        handler.post(() -> {
            MaxAdListener listener = listener();
            if (noFill) {
                loadedAd = null;
                if (listener != null) listener.onAdLoadFailed(adUnitId, new Error(204, "No Fill"));
            } else {
                loadedAd = new Ad();
                if (listener != null) listener.onAdLoaded(loadedAd);
            }
        });
    }

    static final class Error implements MaxError {
        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "MaxError(" + code + ", " + message + ")";
        }
    }

    final class Ad implements MaxAd {
        @Override
        public MaxAdFormat getFormat() {
            return format;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public String getNetworkName() {
            return "stand-in";
        }

        @Override
        public String getCreativeId() {
            return null;
        }

        @Override
        public String getPlacement() {
            return placement;
        }

        @Override
        public double getRevenue() {
            return 0;
        }
    }
}
