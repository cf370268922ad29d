/*
 * Builds the list-card view model for a campaign puzzle. The constructor fixes the title,
 * subtitle, button label, status background and preview once, from a CampaignPuzzleSummary. The
 * campaign named "sumisumi" takes its texts from string resources and, once completed, its saved
 * preview. Every other campaign uses the summary's own texts and the lock preview. An open click
 * passes the activity's busy check, then waits 250 ms before the listener receives the campaign
 * puzzle id, with loading true in between.
 */
package app.coloring;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableBoolean;

import app.summary.CampaignPuzzleSummary;
import app.main.list.BaseItemViewModel;
import app.prefs.Analytics;
import app.prefs.BitmapSaver;
import com.fenrevik.coloring.MainActivity;
import com.fenrevik.coloring.R;
import media.preview.PreviewFiles;
import puzzle.state.PlayStatus;
import puzzle.state.PuzzleLevel;

import java.io.File;
import java.util.Collections;

import timber.log.Timber;

public class CampaignItem extends BaseItemViewModel {
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final Bitmap previewBitmap;
    public final Drawable backgroundDrawable;
    public final Drawable iconDrawable;
    public final String title;
    public final String subtitle;
    public final String actionLabel;
    public final CampaignPuzzleSummary campaign;

    CampaignItem(Activity activity,
                 BaseItemViewModel.ItemListener listener,
                 CampaignPuzzleSummary campaign) {

        // The cast requires a MainActivity; any other Activity throws ClassCastException here.
        this.activity = (MainActivity) activity;
        this.listener = listener;
        this.campaign = campaign;

        backgroundDrawable = PlayStatus.fromCode(this.campaign.status).getIcon(this.activity);

        Resources resources = this.activity.getResources();
        iconDrawable = ResourcesCompat.getDrawable(resources, R.drawable.card_lock_campaign_icon, null);

        if(campaign.campaignName.equals("sumisumi")) {
            title = this.activity.getString(R.string.sumisumi_title);
            subtitle = this.activity.getString(R.string.sumisumi_description);
            actionLabel = this.activity.getString(R.string.install);
            Bitmap bitmap = null;
            // A saved preview is read only for a completed campaign. If the file is absent or
            // fails to load, bitmap stays null and the lock preview below is used.
            if(PlayStatus.fromCode(campaign.status) == PlayStatus.COMPLETED) {
                File file = PreviewFiles.campaignPreviewFile(this.activity, campaign.campaignPuzzleId);
                bitmap = BitmapSaver.loadBitmap(this.activity, file);
            }
            if(bitmap == null) {
                bitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.card_preview_lock);
            }
            previewBitmap = bitmap;
        }
        else {
            title = campaign.listTitle;
            subtitle = campaign.listComment;
            actionLabel = this.activity.getString(R.string.install);
            // Campaigns other than "sumisumi" always show the lock preview, whatever their status.
            previewBitmap = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.card_preview_lock);
        }
    }

    private void finishLoading() {
        listener.onCampaignPuzzleClicked(campaign.campaignPuzzleId);
        loading.set(false);
    }

    public Drawable getIconDrawable(int visibility) {
        return PuzzleLevel.fromValue(this.campaign.level).getLevelDrawable(this.activity, visibility);
    }

    /**
     * The activity is notified first. Only "sumisumi" opens the URL from the custom_ref_data
     * string with ACTION_VIEW, while the analytics event with the campaign name is logged for
     * every campaign.
     */
    public void onActionClick() {
        activity.onListItemClicked();
        if(campaign.campaignName.equals("sumisumi")) {
            String url = activity.getString(R.string.custom_ref_data);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        }
        Analytics.logEvent(activity, "Campaign_Action_Main_List", Collections.<String, Object>singletonMap("Campaign_Name", campaign.campaignName));
    }

    public void onOpenClick() {
        Timber.d("campaignPuzzleId:%d", campaign.campaignPuzzleId);

        // The activity hears of the click before the busy and listener checks, so it is told even
        // when nothing opens.
        activity.onListItemClicked();
        if(activity.isBusy() || listener == null) {
            return;
        }
        this.activity.startLoading();
        loading.set(true);
        // finishLoading then passes campaignPuzzleId to onCampaignPuzzleClicked and clears
        // loading. The no-argument Handler posts to the calling thread's looper, the main thread
        // for a click.
        new Handler().postDelayed(this::finishLoading, 250);
    }
}
