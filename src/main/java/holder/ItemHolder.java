/*
 * A bare view holder that adds nothing to RecyclerView.ViewHolder beyond its public constructor.
 */
package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a list's fixed header or footer row.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
