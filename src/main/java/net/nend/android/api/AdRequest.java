/*
 * Holds one ad request and turns it into the JSON body sent to the server. The Builder carries
 * what the client asked for, along with its Params. AdRequestCreator adds the package name, the
 * optional user features, the user id and the os, and toJson merges all of these into one object.
 */
package net.nend.android.api;

import androidx.annotation.Nullable;

import net.nend.android.NendAdUserFeature;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad request, as sent to the server in JSON.
 */
public final class AdRequest {
    private final Builder<?> builder;
    private final String packageName;
    @Nullable
    private final NendAdUserFeature userFeature;
    private final String userId;
    private final String os;

    AdRequest(Builder<?> builder, String packageName, @Nullable NendAdUserFeature userFeature, String userId, String os) {
        this.builder = builder;
        this.packageName = packageName;
        this.userFeature = userFeature;
        this.userId = userId;
        this.os = os;
    }

    /**
     * org.json's put removes the key when given null, so a null apiKey, spotId, userId or os
     * leaves that key out of the body; userFeature is added only when present.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("adType", builder.adType);
        json.put("apiKey", builder.apiKey);
        json.put("spotId", builder.spotId);
        // Reads Params' private preSeed directly, which the nesting allows; it is "" unless
        // setPreSeed ran.
        json.put("preSeed", builder.params.preSeed);
        json.put("package", packageName);
        json.put("uid", userId);
        json.put("os", os);
        if (userFeature != null) {
            // The string map becomes a nested object, e.g. a map of age to 20 gives
            // "userFeature":{"age":"20"}.
            json.put("userFeature", new JSONObject(userFeature.features));
        }
        return json;
    }

    /**
     * What a client asks for: the ad type and the spot; V is the kind of ad it answers.
     */
    public static class Builder<V> {
        public final int adType;
        @Nullable
        public final String apiKey;
        @Nullable
        public final String spotId;
        /**
         * Every builder starts with its own Params, so a pre-seed set for one request never
         * carries over to another.
         */
        public final Params params = new Params();

        public Builder(int adType, @Nullable String apiKey, @Nullable String spotId) {
            this.adType = adType;
            this.apiKey = apiKey;
            this.spotId = spotId;
        }
    }

    public static final class Params {
        private String preSeed = "";

        public void setPreSeed(String preSeed) {
            this.preSeed = preSeed;
        }
    }
}
