/*
 * Exercises AdManager for the list placement, ApplovinMaxBanner and clearAdsCache. Each test idles
 * the main looper so that posted callbacks run before the asserts. A shared listener turns
 * native-ad callbacks into strings in the events list, so the number and order of callbacks
 * compare as one list. AdLoader.setNoFill is a static switch, and tearDown turns it off so that a
 * no-fill test leaves later tests filling normally.
 */
package com.fenrevik.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> events = new ArrayList<>();
    private final NativeAdLoader.Listener listener = new NativeAdLoader.Listener() {
        @Override
        public void onAdLoaded(@NotNull NativeAd nativeAd) {
            events.add("loaded " + nativeAd.getHeadline());
        }

        @Override
        public void onFailure() {
            events.add("failure");
        }
    };

    @After
    public void tearDown() {
        AdLoader.setNoFill(false);
    }

    private AdManager listAds() {
        // Each call builds a newly created activity and a new manager for the LIST placement.
        return new AdManager(Robolectric.buildActivity(Activity.class).create().get(), AdManager.Placement.LIST);
    }

    @Test
    public void listSlotGetsANativeAd() {
        listAds().loadAd(listener);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one callback arrives for one load.
        assertEquals(List.of("loaded Ad"), events);
    }

    @Test
    public void listSlotWithoutAdFallsBackAndDestroyedSlotHearsNothing() {
        AdLoader.setNoFill(true);
        AdManager ads = listAds();
        ads.loadAd(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failure"), events);

        // A second load, destroyed before the looper runs, must add no callback, so the list still
        // holds only the first failure.
        ads.loadAd(listener);
        ads.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failure"), events);
    }

    @Test
    public void bannerLoadsAndReportsIt() {
        new ApplovinMaxBanner(Robolectric.buildActivity(Activity.class).create().get());
        shadowOf(Looper.getMainLooper()).idle();

        // The banner's load is seen only through the analytics log entry it writes.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("applovin_banner_loaded")));
    }

    @Test
    public void clearingTheAdCacheEmptiesItsFolders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File cached = new File(context.getFilesDir(), "ads/videos/1.mp4");
        // Both calls must return true, so the folder and file are new to this test.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        File kept = new File(context.getFilesDir(), "progress.json");
        assertTrue(kept.createNewFile());

        // runBlocking drives the suspending clearAdsCache from Java by passing on the continuation
        // it supplies, and returns only once clearAdsCache has finished.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> AdUtilsKt.clearAdsCache(context, continuation));

        // The whole ads folder is gone, while a file next to it in the files directory stays.
        assertFalse(new File(context.getFilesDir(), "ads").exists());
        assertTrue(kept.exists());
    }
}
