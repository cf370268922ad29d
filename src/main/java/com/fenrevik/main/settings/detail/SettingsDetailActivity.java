/*
 * Shows one of four settings pages in a shared shell, chosen by the extra that start writes.
 * onCreate reads the DetailType back, sets the toolbar title and inflates the matching page into
 * binding.content. That page is either six notification switches tied to the stored flags, the
 * account email with its delete button, or a string resource loaded into a web view as HTML.
 */
package com.fenrevik.main.settings.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.account.AccountData;
import app.prefs.PreferenceStore;
import databinding.SettingsAccountFragmentBinding;
import databinding.SettingsDetailActivityBinding;
import databinding.SettingsNotificationBinding;
import databinding.SettingsWebviewBinding;

/**
 * One page of the settings: the notification switches, the account (its email and the wipe of all
 * data), or the agreement or policy text.
 */
public class SettingsDetailActivity extends BaseActivity {

    public enum DetailType {
        Notification,
        Account,
        Agreement,
        Policy
    }

    public static void start(Activity activity, DetailType type) {
        Intent intent = new Intent(activity, SettingsDetailActivity.class);
        // The constant's name travels as a string, so renaming a constant also changes the extra
        // it is read back from.
        intent.putExtra("detail_type", type.name());
        startActivityWithResult(activity, intent, 0);
    }

    private SettingsDetailActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.settings_detail_activity);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // valueOf throws when the extra is missing or names no constant, so this page must be
        // opened through start or with an extra set the same way.
        DetailType type = DetailType.valueOf(getIntent().getStringExtra("detail_type"));
        switch (type) {
            case Notification:
                binding.toolbar.setTitle(R.string.settings_notification_title);
                showNotification();
                break;
            case Account:
                binding.toolbar.setTitle(R.string.settings_account_title);
                showAccount();
                break;
            case Agreement:
                binding.toolbar.setTitle(R.string.settings_agreement_title);
                showText(R.string.settings_agreement_text);
                break;
            case Policy:
                binding.toolbar.setTitle(R.string.settings_policy_title);
                showText(R.string.settings_policy_text);
                break;
        }
    }

    /**
     * Each switch is one of the user's notification flags; a change stores all six.
     */
    private void showNotification() {
        SettingsNotificationBinding page = SettingsNotificationBinding.inflate(
                LayoutInflater.from(this), binding.content, true);
        AccountData settings = getBaseApp().getSettings();
        // Both arrays keep the same order, so switch i starts from flag i, and that order also
        // matches setNotification's arguments below.
        SwitchCompat[] switches = {page.lottery, page.puzzle, page.prize, page.flash, page.specialPrize, page.notice};
        boolean[] flags = {settings.getNotificationLottery(), settings.getNotificationPuzzle(),
                settings.getNotificationPrize(), settings.getNotificationFlash(),
                settings.getNotificationSpecialPrize(), settings.getNotificationNotice()};
        for (int i = 0; i < switches.length; i++) {
            // The switch is checked before its listener is attached, so setting the starting state
            // stores nothing.
            switches[i].setChecked(flags[i]);
            // Any switch's change stores all six current states. Turning off prize, for example,
            // sends prize as false and the other five unchanged.
            switches[i].setOnCheckedChangeListener((button, checked) -> settings.setNotification(
                    page.lottery.isChecked(), page.puzzle.isChecked(), page.prize.isChecked(),
                    page.flash.isChecked(), page.specialPrize.isChecked(), page.notice.isChecked()));
        }
    }

    /**
     * Wiping all data marks the user as deleted, so the settings list shows the account row as not
     * registered again.
     */
    private void showAccount() {
        SettingsAccountFragmentBinding page = SettingsAccountFragmentBinding.inflate(
                LayoutInflater.from(this), binding.content, true);
        String email = getBaseApp().getSettings().getEmail();
        // An empty stored email shows the not-registered text instead.
        page.email.setText(email.isEmpty() ? getString(R.string.account_not_registered) : email);
        page.deleteData.setOnClickListener(v -> getBaseApp().deleteAllData(() -> {
            // Written inside deleteAllData's completion callback, so the flag is set and the page
            // closed only after the wipe reports it is done.
            PreferenceStore.getInstance(this).putBoolean("deleted_user", true);
            finish();
        }));
    }

    private void showText(int textId) {
        SettingsWebviewBinding page = SettingsWebviewBinding.inflate(
                LayoutInflater.from(this), binding.content, true);
        // The string resource is passed as the page's HTML markup, with UTF-8 as its encoding.
        page.webview.loadData(getString(textId), "text/html", "utf-8");
    }
}
