/*
 * Carries start-up dialogs from one screen to the main list through small callback interfaces. A
 * MainDialogListener receives a DialogCallback, and showDialogs later runs that callback with a
 * context and fragment host, then calls reset on the given holder. DialogListener is a separate
 * contract for pointing a puzzle list at one puzzle by its string key.
 */
package com.fenrevik.main;

import android.content.Context;

import app.main.list.FragmentHost;
import app.main.list.ResettableListener;

import app.main.list.VisibilityListener;

import adapter.BaseTabPagerAdapter;

/**
 * The start-up dialogs that another screen hands to the main list: they are shown once the list's
 * data is done, and the handed callback is then dropped.
 */
public final class MainDialogs {
    private MainDialogs() {
    }

    /**
     * Shows the handed dialogs, if any, and resets the holder so they are shown once.
     */
    public static void showDialogs(DialogCallback callback, BaseTabPagerAdapter pagerAdapter, Context context,
                                   FragmentHost host, ResettableListener holder, VisibilityListener visibility) {
        // With no callback or no context it returns at once, and the holder keeps its state.
        if (callback == null || context == null) return;
        callback.showDialogs(context, host);
        holder.reset();
    }

    public interface DialogCallback {
        void showDialogs(Context context, FragmentHost host);
    }

    /**
     * A list that takes the start-up dialogs of another screen.
     */
    public interface MainDialogListener {
        void setDialogCallback(DialogCallback callback);
    }

    /**
     * A puzzle list that a dialog can point at one puzzle, by its key.
     */
    public interface DialogListener {
        void openPuzzleByKey(String puzzleKey);

        void scrollToPuzzle(String puzzleKey);
    }
}
