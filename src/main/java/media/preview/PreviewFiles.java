/*
 * Builds names and paths for PNG preview images in the app's private files directory, with
 * separate prefixes for campaign and plain previews; id 7 gives "preview_campaign_7.png" or
 * "preview_7.png".
 */
package media.preview;

import android.content.Context;

import java.io.File;

public class PreviewFiles {
    public static File campaignPreviewFile(Context context, int id) {
        return new File(context.getFilesDir(), PreviewFiles.campaignPreviewName(id));
    }

    public static String campaignPreviewName(int id) {
        return "preview_campaign_" + id + ".png";
    }

    public static File previewFile(Context context, int id) {
        return new File(context.getFilesDir(), previewFileName(id));
    }

    public static String previewFileName(int id) {
        return "preview_" + id + ".png";
    }
}
