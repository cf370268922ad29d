/*
 * Binds the shared push-messaging base to this app: notifications open MainActivity, and each
 * registration id received is stored on the shared User instance.
 */
package com.fenrevik.coloring.fcm;

import com.fenrevik.coloring.MainActivity;
import com.fenrevik.coloring.database.User;

import push.BaseMessagingService;

public class FenreVikMessagingService extends BaseMessagingService {
    @Override
    protected Class<?> getLaunchActivityClass() {
        return MainActivity.class;
    }

    @Override
    protected void onRegistrationIdReceived(String registerId) {
        User.sharedInstance().setRegistrationId(registerId);
    }
}
