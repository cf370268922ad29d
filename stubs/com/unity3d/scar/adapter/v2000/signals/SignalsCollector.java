// Stand-in for the Unity SCAR adapter's SignalsCollector (the SCAR adapter is not served): collects into the given storage; no signals are fetched here.
package com.unity3d.scar.adapter.v2000.signals;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.signals.SignalsStorage;

public class SignalsCollector {
    private final SignalsStorage<QueryInfo> signalsStorage;

    public SignalsCollector(SignalsStorage<QueryInfo> signalsStorage) {
        this.signalsStorage = signalsStorage;
    }
}
