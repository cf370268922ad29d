/*
 * Shows one HelpPage through data binding. It can replace the content with a layout named in the
 * arguments and swap the static image for a looping Lottie animation. The page may arrive before
 * or after the view exists. setPage and onCreateView each bind only when both the page and the
 * binding are present, so whichever runs second does the binding.
 */
package app.help;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.fenrevik.R;

import app.databinding.FragmentHelpPageBinding;

public class HelpPageFragment extends Fragment {

    /**
     * Protected so HelpWebFragment can set and read the same page.
     */
    protected HelpPage page;
    private FragmentHelpPageBinding binding;

    public static HelpPageFragment newInstance() {
        return new HelpPageFragment();
    }

    private void showLottie(@NonNull LayoutInflater inflater) {
        final int width = (int)getResources().getDimension(R.dimen.help_lottie_width);
        final int margin = (int)getResources().getDimension(R.dimen.help_lottie_margin);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(inflater.getContext());
        lottieAnimationView.setAnimation(page.lottieRes);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        // The width comes from a dimension resource, and the height wraps the animation's content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        params.setMargins(0, margin, 0, margin);
        lottieAnimationView.setLayoutParams(params);
        lottieAnimationView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The static image view is taken out of the content layout and the animation is appended,
        // so the animation sits at the end of the content.
        binding.contentLayout.removeView(binding.helpImage);
        binding.contentLayout.addView(lottieAnimationView);
        binding.helpImage.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
        binding.imagePlaceholder.setVisibility(View.GONE);
    }

    private void bindPage() {
        if (page != null && binding != null) {
            binding.setPage(page);
        }
    }

    public void setPage(HelpPage page) {
        this.page = page;
        bindPage();
        // A page that arrives after onCreateView adds its animation here.
        if (binding != null && page.lottieRes != 0) {
            showLottie(getLayoutInflater());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHelpPageBinding.inflate(inflater, container, false);
        bindPage();
        Bundle args = getArguments();
        if (args != null) {
            // A nonzero content_resource replaces every child of the content layout with that
            // layout. A value of 0, or no arguments, keeps the bound layout.
            int contentResId = args.getInt("content_resource", 0);
            if (contentResId != 0) {
                binding.contentLayout.removeAllViews();
                getLayoutInflater().inflate(contentResId, binding.contentLayout);
            }
        }
        // Covers a page that was set before the view existed.
        if (page != null && page.lottieRes != 0) {
            showLottie(inflater);
        }
        return binding.getRoot();
    }
}
