// Stand-in for the Adjust SDK's start-up settings (see Adjust): holds what the app sets.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.INFO;
    boolean eventBufferingEnabled;
    double delayStart;
    String externalDeviceId;

    public AdjustConfig(Context context, String appToken, String environment) {
        // Keeps the context exactly as it is passed in, whereas the Adjust SDK's config stores
        // that context's application context instead.
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setEventBufferingEnabled(boolean eventBufferingEnabled) {
        this.eventBufferingEnabled = eventBufferingEnabled;
    }

    public void setDelayStart(double delayStart) {
        this.delayStart = delayStart;
    }

    public void setExternalDeviceId(String externalDeviceId) {
        this.externalDeviceId = externalDeviceId;
    }
}
