/*
 * Robolectric tests of the data binding runtime. The first test checks how mapBindings places
 * views into binding slots from their tags and an id table. The second checks that a change to an
 * observable registered during executeBindings schedules a rebind that runs it again.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewDataBindingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mapBindingsPutsTaggedAndListedViewsInTheirSlots() {
        FrameLayout root = new FrameLayout(context);
        root.setTag("layout/some_layout_0");
        TextView tagged = new TextView(context);
        tagged.setTag("binding_3");
        tagged.setId(7);
        LinearLayout group = new LinearLayout(context);
        View listed = new View(context);
        listed.setId(5);
        View unlisted = new View(context);
        unlisted.setId(6);
        group.addView(listed);
        group.addView(unlisted);
        root.addView(tagged);
        root.addView(group);
        SparseIntArray ids = new SparseIntArray();
        // Id 5 maps to slot 1; id 6 has no entry, so the unlisted view is left out.
        ids.put(5, 1);
        // a view with a binding tag is not looked up by its id
        ids.put(7, 2);

        // Four slots: the root's tag ends in _0 and the child's tag in _3, so they land in slots 0
        // and 3; slot 1 comes from the id table; slot 2 stays empty because its only candidate
        // carries a binding tag.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 4, null, ids);

        assertSame(root, bindings[0]);
        assertSame(listed, bindings[1]);
        assertNull(bindings[2]);
        assertSame(tagged, bindings[3]);
    }

    @Test
    public void aChangedObservableRerunsTheBinding() {
        TextView textView = new TextView(context);
        ObservableField<String> title = new ObservableField<>("first");
        TitleBinding binding = new TitleBinding(textView, title);
        binding.executePendingBindings();
        assertEquals("first", textView.getText().toString());

        title.set("second");
        // The field change only schedules the rebind on the main looper; idling the looper runs it
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("second", textView.getText().toString());
        // One run comes from the explicit executePendingBindings and one from the rebind the
        // change caused.
        assertEquals(2, binding.runs);
    }

    /** Shows an observable title in its root, the way a generated binding does. */
    private static class TitleBinding extends ViewDataBinding {
        private final ObservableField<String> title;
        /**
         * Starts true so the first executePendingBindings runs executeBindings.
         */
        private boolean dirty = true;
        int runs;

        TitleBinding(TextView root, ObservableField<String> title) {
            // One local field slot, id 0, which executeBindings uses to observe title.
            super(null, root, 1);
            this.title = title;
        }

        @Override
        public void invalidateAll() {
            dirty = true;
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            return dirty;
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Returning true tells the base class the change matters, so it requests a rebind.
            dirty = true;
            return true;
        }

        @Override
        protected void executeBindings() {
            dirty = false;
            runs++;
            // Registration runs on every pass, so slot 0 keeps following title; without it, set
            // would not trigger a rebind.
            updateRegistration(0, title);
            ((TextView) getRoot()).setText(title.get());
        }
    }
}
