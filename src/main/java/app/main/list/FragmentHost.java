/*
 * A contract for a tabbed host: titles are built with a Context, and a tab is chosen by its
 * position.
 */
package app.main.list;

import android.content.Context;

import java.util.List;

/**
 * A fragment that hosts tabs: it names them and switches between them.
 */
public interface FragmentHost {
    List<String> getTabTitles(Context context);

    void setCurrentTab(int position);
}
