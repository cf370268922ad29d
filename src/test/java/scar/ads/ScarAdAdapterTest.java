/*
 * Checks that ScarAdAdapter keeps interstitial and rewarded ads in its loaded-ads map, keyed by
 * the first AdInfo argument, while banners are not stored. Load callbacks arrive only once the
 * main looper runs, in the order the loads were made.
 */
package scar.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.WebViewAdsError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.model.AdInfo;

@RunWith(RobolectricTestRunner.class)
public class ScarAdAdapterTest {

    /**
     * Subclass that exposes the adapter's protected _loadedAds map; the error handler has no
     * methods of its own.
     */
    private static final class Adapter extends ScarAdAdapter {
        Adapter() {
            super(new IAdsErrorHandler<WebViewAdsError>() {
            });
        }

        Map<String, Object> loadedAds() {
            return _loadedAds;
        }
    }

    @Test
    public void loadedInterstitialAndRewardedAdsAreKeptByAppIdButBannersAreNot() {
        Context context = RuntimeEnvironment.getApplication();
        Adapter adapter = new Adapter();
        List<String> loaded = new ArrayList<>();

        adapter.loadInterstitialAd(context, new AdInfo("interstitial-app", "p1"), () -> loaded.add("interstitial"));
        adapter.loadRewardedAd(context, new AdInfo("rewarded-app", "p2"), () -> loaded.add("rewarded"));
        adapter.loadBannerAd(context, new RelativeLayout(context), new AdInfo("banner-app", "p3"), 320, 50, () -> loaded.add("banner"));
        // No callback has fired yet, because the loads complete only when the main looper runs.
        assertTrue(loaded.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("interstitial", "rewarded", "banner"), loaded);
        // Two entries, not three: the banner-app key is never added.
        assertEquals(2, adapter.loadedAds().size());
        assertTrue(adapter.loadedAds().containsKey("interstitial-app"));
        assertTrue(adapter.loadedAds().containsKey("rewarded-app"));
    }
}
