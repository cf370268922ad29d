/*
 * Checks that values and Gson-encoded objects written through one PreferenceStore can be read back
 * through another obtained from the same context. It also checks that a registered listener hears
 * later writes and that clear empties the store.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesAndObjectsSurviveANewStoreUntilCleared() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putBoolean("sync_state", true);
        store.putInt("tap_input_model", 2);
        store.putLong("post_timestamp", 42L);
        Map<String, List<Integer>> config = new HashMap<>();
        config.put("level", new ArrayList<>(List.of(1, 3)));
        // putJson returns the JSON text it stored, here the map as a one-key object.
        assertEquals("{\"level\":[1,3]}", store.putJson("filter_config", config));

        List<String> changed = new ArrayList<>();
        PreferenceStore again = PreferenceStore.getInstance(context);
        // Registered after the first writes, so only the later uuid write reaches it.
        again.registerListener((preferences, key) -> changed.add(key));
        assertTrue(again.getBoolean("sync_state", false));
        assertEquals(2, again.getInt("tap_input_model", 0));
        assertEquals(42L, again.getLong("post_timestamp", 0));
        Map<String, List<Integer>> read =
                again.getObject("filter_config", new TypeToken<Map<String, List<Integer>>>() { }.getType());
        assertEquals(config, read);
        // A key never written yields null.
        assertNull(again.getObject("sound_settings", Map.class));

        again.putString("uuid", "abc");
        assertEquals(List.of("uuid"), changed);
        again.clear();
        assertFalse(store.contains("sync_state"));
        // After clear, the default passed in comes back.
        assertEquals("", store.getString("uuid", ""));
    }
}
