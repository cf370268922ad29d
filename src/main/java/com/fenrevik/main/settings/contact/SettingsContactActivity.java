/*
 * Opens a mail draft for support from a single send button. sendMail reads the user's id and app
 * version from the app settings and adds the device model and OS release. It then hands a mailto
 * intent to whatever mail app handles it, and shows a short toast when none does.
 */
package com.fenrevik.main.settings.contact;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.account.AccountData;
import databinding.SettingsContactActivityBinding;

/**
 * The contact page: sends a mail to the support address with the user's id, the app version and
 * the device filled in.
 */
public class SettingsContactActivity extends BaseActivity {

    public static void start(Activity activity) {
        startActivityWithResult(activity, new Intent(activity, SettingsContactActivity.class), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsContactActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.settings_contact_activity);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.send.setOnClickListener(v -> sendMail());
    }

    private void sendMail() {
        AccountData settings = getBaseApp().getSettings();
        // The four values fill contact_body's format arguments in this order (id, version, model,
        // release), so the string's placeholders must follow it.
        String body = getString(R.string.contact_body, settings.getUuid(), settings.getAppVersion(),
                Build.MODEL, Build.VERSION.RELEASE);
        // ACTION_SENDTO with a mailto URI matches only apps that handle mailto, which leaves
        // general share targets out.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_address)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_subject))
                .putExtra(Intent.EXTRA_TEXT, body);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.contact_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }
}
