/*
 * Lazily builds one Retrofit PuzzleService, with its base URL taken from a string resource and a
 * type adapter factory passed to ApiClient.buildRetrofit. getInstance creates the holder on the
 * first call and afterwards returns the same service. The factory wraps the adapter for each type
 * it is asked about. Writing goes straight to the delegate. Reading first parses the input into a
 * tree, removes a non-array "puzzles" member from objects, then lets the delegate convert the
 * tree.
 */
package app.sync;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.fenrevik.R;
import com.fenrevik.coloring.FenreVikApplication;

import java.io.IOException;

import app.api.ApiClient;
import retrofit2.Retrofit;

public class PuzzleApiHolder {

    private static PuzzleApiHolder instance = null;

    private PuzzleService service;

    private PuzzleApiHolder() {
        createService();
    }

    private PuzzleService getService() {
        return service;
    }

    public static PuzzleService getInstance() {
        if (instance == null) {
            instance = new PuzzleApiHolder();
        }
        return instance.getService();
    }

    private void createService() {
        String baseUrl = FenreVikApplication.getInstance().getString(R.string.base_url);
        Retrofit retrofit = ApiClient.buildRetrofit(baseUrl, new PuzzlesTypeAdapterFactory());
        service = retrofit.create(PuzzleService.class);
    }

    private class PuzzlesTypeAdapterFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
            // otherwise use, and reading does not loop back here.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter writer, T value) throws IOException {
                    delegate.write(writer, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement tree = elementAdapter.read(in);
                    // Drops the "puzzles" member when it is not an array, then lets the delegate parse the tree
                    if (tree.isJsonObject()) {
                        JsonObject puzzlesObject = tree.getAsJsonObject();
                        // Example: {"puzzles": {}} or {"puzzles": null} becomes {}, so the
                        // delegate sees no puzzles member, while {"puzzles": []} is kept.
                        if (puzzlesObject.has("puzzles") && !puzzlesObject.get("puzzles").isJsonArray()) {
                            puzzlesObject.remove("puzzles");
                        }
                    }
                    return delegate.fromJsonTree(tree);
                }
            }.nullSafe();
        }
    }
}
