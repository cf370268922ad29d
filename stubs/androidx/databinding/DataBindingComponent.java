// Stand-in for the androidx data-binding runtime (not served): the component that a real build
// generates to hand instance binding adapters to the bindings. This app has none, so it is empty.
package androidx.databinding;

public interface DataBindingComponent {
}
