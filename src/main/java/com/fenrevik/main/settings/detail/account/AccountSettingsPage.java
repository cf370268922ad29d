/*
 * Serves only as the outer name of DataDeletedListener and has no state or methods of its own.
 */
package com.fenrevik.main.settings.detail.account;

/**
 * The account page of the settings.
 */
public class AccountSettingsPage {
    /**
     * Told when all the app's data has been wiped.
     */
    public interface DataDeletedListener {
        void onFinished();
    }
}
