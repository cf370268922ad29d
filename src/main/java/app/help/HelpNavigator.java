/*
 * Gives data-bound layouts a navigation object: each action forwards to the HelpHost passed in,
 * and first and last are observable flags that the host sets so bound views can react at either
 * end of a section.
 */
package app.help;

import androidx.databinding.ObservableBoolean;

public class HelpNavigator {

    private HelpHost host;

    public final ObservableBoolean first = new ObservableBoolean(true);
    public final ObservableBoolean last = new ObservableBoolean(false);

    interface HelpHost {
        void openHelpList();

        void close();

        void next();

        void previous();
    }

    HelpNavigator(HelpHost host) {
        this.host = host;
    }

    public void openHelpList() {
        host.openHelpList();
    }

    public void close() {
        host.close();
    }

    public void next() {
        host.next();
    }

    public void previous() {
        host.previous();
    }
}
