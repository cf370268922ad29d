// Stand-in for the androidx data-binding runtime (not served): an observable boolean.
package androidx.databinding;

/**
 * Not Parcelable or Serializable, unlike the library class.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return value;
    }

    /** Stores the value and notifies only when it differs from the current one. */
    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
