/*
 * Forwards every click on a view to one Listener, together with the sourceId fixed at
 * construction. This lets a single listener serve several views and tell them apart by that id.
 */
package app.callback;

import android.view.View;

/**
 * A binding's click listener: it hands each click to the binding with the id of its source.
 */
public final class ClickCallback implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.handleClick(sourceId, view);
    }

    public interface Listener {
        void handleClick(int sourceId, View view);
    }
}
