package androidx.databinding;

/**
 * The app's merged binder mapper, the one DataBindingUtil asks. It holds the app module's mapper,
 * whose dependencies (com.fenrevik's mapper and the library adapters' mapper) it adds after it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        // The app module's mapper, com.fenrevik.coloring.DataBinderMapperImpl, goes first here
        // once the puzzle screen's bindings that it creates compile; it lists com.fenrevik's
        // mapper among its dependencies. Until then com.fenrevik's mapper is added directly.
        addMapper(new interim.CardBinderMapper());
        addMapper(new com.fenrevik.DataBinderMapperImpl());
    }
}
