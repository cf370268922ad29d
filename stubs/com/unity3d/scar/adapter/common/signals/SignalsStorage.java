// Stand-in for the Unity SCAR adapter's SignalsStorage (the SCAR adapter is not served): query infos kept by placement.
package com.unity3d.scar.adapter.common.signals;

import java.util.HashMap;
import java.util.Map;

public class SignalsStorage<T> {
    private final Map<String, T> queryInfos = new HashMap<>();

    /**
     * Nothing in this class adds to the map, so this always returns null.
     */
    public T getQueryInfo(String placementId) {
        return queryInfos.get(placementId);
    }
}
