/*
 * A merged binder mapper whose constructor adds the com.fenrevik.coloring mapper, through which it
 * then answers binding lookups.
 */
package androidx.databinding;

/**
 * The app's merged binder mapper, the one DataBindingUtil asks. It holds the app module's mapper,
 * whose dependencies (com.fenrevik's mapper and the library adapters' mapper) it adds after it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.fenrevik.coloring.DataBinderMapperImpl());
    }
}
