// Stand-in for the androidx data-binding runtime (not served): an observable int.
package androidx.databinding;

/**
 * Not Parcelable or Serializable, unlike the library class.
 */
public class ObservableInt extends BaseObservable {

    private int value;

    public ObservableInt(int value) {
        this.value = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return value;
    }

    /** Stores the value and notifies only when it differs from the current one. */
    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
