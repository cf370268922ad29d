/*
 * Feeds the main puzzle RecyclerView with three kinds of rows: puzzle cards, campaign cards and an
 * ad header. Each bind wraps the row's AppState in a fresh PuzzleItem or CampaignItem view model
 * and applies it to the data binding at once. The ad row asks its HeaderItem to load a native ad
 * and fills either the native ad views or, on failure, a randomly chosen in-house ad. The two item
 * listeners are held until the adapter leaves its RecyclerView; at that point the ads are
 * destroyed and the listeners dropped.
 */
package app.coloring;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import model.ListItem;
import app.databinding.ButtonLayoutBinding;
import app.databinding.CardLayoutBinding;
import app.summary.CampaignPuzzleSummary;
import app.summary.PuzzleSummary;
import state.AppState;
import model.HeaderItem;
import app.main.list.BasePuzzleAdapter;
import app.main.list.BaseItemViewModel;
import app.prefs.Analytics;
import app.prefs.AppUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenrevik.ad.NativeAdLoader;
import com.fenrevik.coloring.R;
import com.fenrevik.main.BaseMainActivity;

import java.util.HashMap;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

class MainListAdapter extends BasePuzzleAdapter {
    /**
     * Registers the asset views with the NativeAdView once, at creation, so bindNativeAd can reach
     * them through the view's getters.
     */
    private static class NativeAdViewHolder extends RecyclerView.ViewHolder {
        NativeAdView adView;

        NativeAdViewHolder(View view) {
            super(view);

            adView = view.findViewById(R.id.ad_view);
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        }
    }

    private static class CampaignViewHolder extends RecyclerView.ViewHolder {
        final ButtonLayoutBinding binding;

        CampaignViewHolder(ButtonLayoutBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    private static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        final CardLayoutBinding binding;

        PuzzleViewHolder(CardLayoutBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    MainListAdapter(BaseMainActivity activity,
                    BaseItemViewModel.ItemListener campaignCallback,
                    BaseItemViewModel.ItemListener puzzleCallback) {

        this.activity = activity;
        this.campaignCallback = campaignCallback;
        this.puzzleCallback = puzzleCallback;
        items = new ObservableArrayList<>();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        // View type 2 inflates a campaign card, 3 the native ad layout, and any other value,
        // including 1, a puzzle card. onBindViewHolder casts the holder by the same numbers.
        switch (viewType) {
            case 2:
                ButtonLayoutBinding binding = ButtonLayoutBinding.inflate(
                        LayoutInflater.from(this.activity),
                        parent, false);

                return new CampaignViewHolder(binding);
            case 3:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_layout, parent, false);
                return new NativeAdViewHolder(view);
            default:
                CardLayoutBinding cardLayout = CardLayoutBinding.inflate(
                        LayoutInflater.from(this.activity),
                        parent, false);

                return new PuzzleViewHolder(cardLayout);
        }
    }

    /**
     * Only tells the activity of the click; the view argument is ignored.
     */
    private void onCallToActionClick(View view) {
        activity.onListItemClicked();
    }

    /**
     * Each text asset is written only when the ad supplies it and the layout has the matching
     * view. Advertiser and star rating are set INVISIBLE rather than GONE when the ad lacks them,
     * so their layout space stays. setNativeAd comes last, after every asset view is filled.
     */
    private void bindNativeAd(NativeAd nativeAd, NativeAdView adView) {
        if(nativeAd.getHeadline() != null) {
            if(adView.getHeadlineView() != null) {
                ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
            }
        }
        if(nativeAd.getBody() != null) {
            if(adView.getBodyView() != null) {
                ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
            }
        }
        if(nativeAd.getCallToAction() != null) {
            if(adView.getCallToActionView() != null) {
                ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                // The call-to-action button also reports its click to the activity through
                // onCallToActionClick.
                adView.getCallToActionView().setOnClickListener(this::onCallToActionClick);
            }
        }
        if(adView.getAdvertiserView() != null) {
            if(nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            }
            else {
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            }
        }
        if(adView.getStarRatingView() != null) {
            if(nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            }
            else {
                ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Opens the Play Store for the package name held in the string resource at index, then logs
     * the resource id at that index as package_id.
     */
    private void onHouseAdClick(int[] packageId, int index, View view) {
        AppUtils.openPlayStore(activity, activity.getString(packageId[index]));

        HashMap<String, Object> params = new HashMap<>();
        params.put("package_id",packageId[index]);
        Analytics.logEvent(activity, "tap_list_in_house_ad", params);
    }

    // Shows a randomly picked in-house ad when no native ad could be loaded
    private void bindHouseAd(View itemView) {
        // The three arrays are parallel: one index picks the package, preview and title of the
        // same entry, so they must keep equal length and order.
        int[] packageIdResIds = new int[]{
                R.string.collection2048,
                R.string.collection_2048_2,
                R.string.collection_2048_3,
                R.string.collection_2048_4,
                R.string.collection_2048_5
        };

        final int[] previewResIds = new int[]{
                R.drawable.collection_2048_preview,
                R.drawable.collection_2048_2_preview,
                R.drawable.collection_2048_3_preview,
                R.drawable.collection_2048_4_preview,
                R.drawable.collection_2048_5_preview,
        };

        final int[] titleResIds = new int[]{
                R.string.ad2048_title,
                R.string.ad2048_2_title,
                R.string.ad2048_3_title,
                R.string.ad2048_4_title,
                R.string.ad2048_5_title
        };

        // nextInt(5) yields 0 to 4, one per array entry. For example, index 2 shows
        // collection_2048_3_preview with ad2048_3_title and links to the package in
        // collection_2048_3. Adding an entry needs this bound raised too.
        int index = new Random().nextInt(5);

        // card_layout is the card that onAdLoaded hides. It is made visible here because a
        // recycled holder may still have it hidden from an earlier successful load.
        itemView.findViewById(R.id.card_layout).setVisibility(View.VISIBLE);
        ImageView imageView = itemView.findViewById(R.id.card_image);

        Drawable background = ResourcesCompat.getDrawable(imageView.getContext().getResources(), previewResIds[index], null);

        imageView.setImageDrawable(background);
        // The lambda captures index, so a tap opens the same entry the card shows.
        imageView.setOnClickListener(v -> onHouseAdClick(packageIdResIds, index, v));

        TextView title = itemView.findViewById(R.id.card_title);
        title.setText(imageView.getContext().getString(titleResIds[index]));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every item must be an AppState, and type 3 items must also be HeaderItem. viewType
        // chooses the cast; other types bind nothing.
        AppState appState = (AppState) items.get(position);

        switch (appState.viewType) {
            case 1:
                PuzzleViewHolder holderPuzzle = (PuzzleViewHolder) viewHolder;
                // A new view model is built on every bind from the current summary.
                // executePendingBindings applies it immediately, so a recycled holder does not
                // keep the previous row's values until the next frame.
                PuzzleItem itemViewModel = new PuzzleItem(
                        activity,
                        puzzleCallback,
                        (PuzzleSummary) appState);
                holderPuzzle.binding.setViewModel(itemViewModel);
                holderPuzzle.binding.executePendingBindings();
                break;
            case 2:
                CampaignViewHolder holderCampaign = (CampaignViewHolder) viewHolder;
                CampaignItem campaignModel = new CampaignItem(
                        activity,
                        campaignCallback,
                        (CampaignPuzzleSummary) appState
                );
                holderCampaign.binding.setViewModel(campaignModel);
                holderCampaign.binding.executePendingBindings();
                break;
            case 3:
                ((HeaderItem) items.get(position)).loadAd(new NativeAdLoader.Listener() {
                    @Override
                    public void onAdLoaded(@NotNull NativeAd nativeAd) {
                        NativeAdViewHolder nativeViewHolder = (NativeAdViewHolder)viewHolder;
                        bindNativeAd(nativeAd, nativeViewHolder.adView);
                        viewHolder.itemView.findViewById(R.id.card_layout).setVisibility(View.GONE);
                        viewHolder.itemView.findViewById(R.id.header_prefix).animate().setDuration(200).alpha(0).start();
                    }

                    @Override
                    public void onFailure() {
                        bindHouseAd(viewHolder.itemView);
                        viewHolder.itemView.findViewById(R.id.header_prefix).animate().setDuration(200).alpha(0).start();
                    }
                });
                break;
        }

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        Timber.d("onDetachedFromRecyclerView") ;
        for(ListItem item : items) {
            if(item instanceof HeaderItem) {
                ((HeaderItem)item).destroy();
            }
        }

        // View models bound after this get null listeners, and their onOpenClick then returns
        // early.
        campaignCallback = null;
        puzzleCallback = null;

        super.onDetachedFromRecyclerView(recyclerView);
    }
}
