package scar.ads;

import ads.model.AdInfo;
import ads.model.AdLoadListener;

import android.content.Context;
import android.widget.RelativeLayout;

import b5.g_2;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.i;
import com.unity3d.scar.adapter.common.k_2;
import com.unity3d.scar.adapter.common.l_2;
import com.unity3d.scar.adapter.common.m_2;

import d5.e_2;

import e5.b;

public class ScarAdAdapter extends k_2 {
    /**
     * The same cache is handed to b, so both look up query info by app id from one instance.
     */
    private g_2<QueryInfo> queryInfoCache = new g_2<>();

    public ScarAdAdapter(d<m_2> handler) {
        super(handler);
        this.a = new b(this.queryInfoCache);
    }

    @Override
    public void c(final Context context, final AdInfo adInfo, final h_2 listener) {
        // The ad is registered in b_4 only once onAdLoaded fires. A later load for the same app id
        // replaces the earlier entry.
        final e_2 ad = new e_2(context, this.queryInfoCache.a(adInfo.getAppId()), adInfo, this.d, listener);
        l_2.a(new Runnable() {
            @Override
            public void run() {
                ad.b(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        b_4.put(adInfo.getAppId(), ad);
                    }
                });
            }
        });
    }

    @Override
    public void e(final Context context, final AdInfo adInfo, final i listener) {
        final d5.g_2 ad = new d5.g_2(context, this.queryInfoCache.a(adInfo.getAppId()), adInfo, this.d, listener);
        l_2.a(new Runnable() {
            @Override
            public void run() {
                ad.b(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        b_4.put(adInfo.getAppId(), ad);
                    }
                });
            }
        });
    }

    @Override
    public void f(Context context, RelativeLayout layout, final AdInfo adInfo, int width, int height, com.unity3d.scar.adapter.common.g_2 listener) {
        // Unlike c and e, the banner gets a null load listener and is never put into b_4.
        final d5.c ad = new d5.c(context, this.queryInfoCache.a(adInfo.getAppId()), layout, adInfo, width, height, this.d, listener);
        l_2.a(new Runnable() {
            @Override
            public void run() {
                ad.b(null);
            }
        });
    }
}
