// Interim: the list_content_item (puzzle card) entry of com.fenrevik.coloring.DataBinderMapperImpl,
// which joins the build once the puzzle screen's bindings do; delete this file and its line in
// androidx.databinding.DataBinderMapperImpl then.
package interim;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CardLayoutBindingImpl;

public class CardBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_LISTCONTENTITEM = 2131558507;

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == LAYOUT_LISTCONTENTITEM && "layout/list_content_item_0".equals(view.getTag())) {
            return new CardLayoutBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/list_content_item_0".equals(tag) ? LAYOUT_LISTCONTENTITEM : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
