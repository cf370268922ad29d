// Stand-in for the androidx data-binding runtime (not served): an observable reference.
package androidx.databinding;

/**
 * Unlike the library class: not Serializable, no dependency-observable constructor.
 */
public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField(T value) {
        this.value = value;
    }

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    /** Stores the value and notifies only when it is another object than the current one. */
    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
