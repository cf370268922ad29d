/*
 * Builds one help page's strings and media by looking up resources by name. The section and item
 * numbers form a four-digit suffix that selects the title, the text and the optional image and
 * animation references. The visible flag is observable and is toggled through show and hide.
 */
package app.help;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.fenrevik.R;

import java.util.Locale;

import timber.log.Timber;

public class HelpPage extends BaseObservable {

    public final ObservableBoolean visible = new ObservableBoolean(false);

    public String sectionTitle;
    public String title;
    public String text;
    public String pageLabel;

    public Drawable image;

    public String note;

    public int lottieRes;

    public HelpPage(Context context, int section, int index, String[] sectionTitles, int[] itemCounts) {
        // Uses index as the zero-based page number and the section's item count as the total.
        this(context, section, index, sectionTitles, index, itemCounts[section]);
    }

    public void hide() {
        visible.set(false);
    }

    public void show() {
        visible.set(true);
    }

    public HelpPage(Context context, int section, int index, String[] sectionTitles, int page, int total) {
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        // Example: section 1 and index 3 give the suffix "0103", so the title key is
        // help_title0103.
        String indexStr = String.format(Locale.ENGLISH, "%02d%02d", section, index);
        Timber.d("section:%d item:%d suffix:%s", section, index, indexStr);
        sectionTitle = sectionTitles[section];
        title = res.getString(res.getIdentifier("help_title" + indexStr, "string", packageName));
        text = res.getString(res.getIdentifier("help_text" + indexStr, "string", packageName));
        pageLabel = res.getString(R.string.help_page_label, page + 1, total);
        // The image reference is a string resource that names a drawable. getIdentifier returns 0
        // when no reference exists, and image then stays null.
        int imageRefId = res.getIdentifier("help_image_ref" + indexStr, "string", context.getPackageName());
        if (imageRefId != 0) {
            image = ContextCompat.getDrawable(context, res.getIdentifier(res.getString(imageRefId), "drawable", packageName));
        }
        note = res.getString(R.string.help_note);
        // The animation uses the same two-step lookup: a string resource names a raw resource.
        // Without one, lottieRes stays 0, which the fragments read as no animation.
        int lottieRefId = res.getIdentifier("help_lottie_ref" + indexStr, "string", context.getPackageName());
        if (lottieRefId != 0) {
            lottieRes = res.getIdentifier(res.getString(lottieRefId), "raw", packageName);
        }
    }
}
