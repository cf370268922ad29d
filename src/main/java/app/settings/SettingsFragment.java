/*
 * Builds the settings screen. onCreateView fills a RecyclerView with headers and entries from
 * string arrays, wraps them in a SettingsViewModel and registers a preference listener. When
 * deleted_user turns true, the account row is reset. onResume refreshes the account row and points
 * text, and asks the server for account data while account_verification_processing is set.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.BaseMainActivity;

import java.util.ArrayList;

import timber.log.Timber;

import app.account.AccountData;
import app.databinding.FragmentSettingsBinding;
import app.prefs.PreferenceStore;
import app.settingitem.SettingEntry;
import app.settingitem.SettingHeader;
import app.settingitem.SettingItem;

public class SettingsFragment extends Fragment {

    private FragmentSettingsBinding binding;
    private SettingsViewModel viewModel;

    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only deleted_user matters here. The viewModel check covers changes that arrive after
            // onDestroyView has cleared it.
            if (key != null && key.equals("deleted_user")) {
                boolean erase = sharedPreferences.getBoolean(key, false);
                if (erase && viewModel != null) {
                    viewModel.clearAccountEmail(getContext());
                }
            }
        }
    };

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    public void refreshPoints() {
        // requireActivity throws when the fragment is not attached, so the refresh is skipped
        // then.
        if (isAdded() && ! isDetached()) {
            viewModel.updatePoints((BaseMainActivity) requireActivity());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        binding.toolbar.setTitle(R.string.settings_title);

        SettingsAdapter adapter = new SettingsAdapter((BaseMainActivity) getActivity());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        String[] generalTitles = getResources().getStringArray(R.array.settings_general);
        String[] extraTitles = getResources().getStringArray(R.array.settings_extra);
        String[] supportTitles = getResources().getStringArray(R.array.settings_support);
        boolean showExtra = getResources().getBoolean(R.bool.show_extra_settings);
        ArrayList<SettingItem> items = new ArrayList<>();

        items.add(new SettingHeader(getResources().getString(R.string.settings_general_header)));
        // i is the running index passed to each entry, and it keeps counting across sections.
        int i = 0;
        for (String title : generalTitles) {
            items.add(new SettingEntry(title, i++));
        }
        if (showExtra) {
            items.add(new SettingHeader(getResources().getString(R.string.settings_extra_header)));
            for (String title : extraTitles) {
                items.add(new SettingEntry(title, i++));
            }
        } else {
            // With extras hidden, the index still skips their slots, so support entries keep the
            // same indices. Example: 3 general, 2 extra and 2 support titles give support indices
            // 5 and 6 either way.
            i += extraTitles.length;
        }
        items.add(new SettingHeader(getResources().getString(R.string.settings_support_header)));
        for (String title : supportTitles) {
            items.add(new SettingEntry(title, i++));
        }

        viewModel = new SettingsViewModel(requireContext(), items);
        binding.setViewModel(viewModel);


        PreferenceStore.getInstance(getContext()).registerListener(preferenceListener);

        Timber.d("onCreateView complete add:%d", items.size());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        binding.recyclerView.setAdapter(null);
        binding = null;
        // Clearing viewModel makes the preference listener skip its update if it fires after this.
        viewModel = null;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        AccountData settings = ((BaseApplication)requireContext().getApplicationContext()).getSettings();
        boolean deleted = PreferenceStore.getInstance(getContext()).getBoolean("deleted_user", false);
        // The email is shown only when one is stored and the account is not marked deleted;
        // otherwise the row keeps its text.
        if (!settings.getEmail().equals("") && !deleted) {
            viewModel.setAccountEmail(requireContext(), settings.getEmail());
        }
        viewModel.updatePoints((BaseMainActivity) requireActivity());
        // The flag stays set until fetchAccountData sees a verified account, so each resume
        // repeats the check until then.
        if (PreferenceStore.getInstance(requireContext()).getBoolean("account_verification_processing", false)) {
            viewModel.fetchAccountData(requireContext(), settings);
        }
    }
}
