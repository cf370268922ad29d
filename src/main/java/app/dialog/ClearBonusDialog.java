/*
 * Shows a dialog that reports the points earned by clearing a puzzle, with the earned amount
 * highlighted and the running total below it. presentDialog packs the points and a dark-theme flag
 * into the fragment arguments and adds the fragment under a fixed tag, unless a fragment with that
 * tag already exists. onCreateDialog reads those arguments back, fills the texts, applies dark
 * backgrounds when asked, fades in the bonus text at once and queues the icon's scale animation
 * for the first layout pass. Closing by the button or by cancel logs the same analytics event and
 * notifies a Listener taken from the attaching context or the target fragment.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;
import com.fenrevik.base.BaseApplication;

import host.HostActivity;

import databinding.DialogFragmentPuzzleClearBonusBinding;

import fragments.BaseDialogFragment;

import app.prefs.AppUtils;

import org.jetbrains.annotations.NotNull;

public class ClearBonusDialog extends BaseDialogFragment
{
    /**
     * Set in onCreateDialog and cleared in onDestroyView, so the delayed sound callback checks it
     * for null before use.
     */
    private HostActivity activity;

    /**
     * Filled by attachListener from the attaching context, then replaced in onCreateDialog when
     * the target fragment implements Listener; it stays null when neither does.
     */
    private Listener listener;

    /**
     * The global layout listener stays registered and fires on every layout pass, so this flag
     * limits the icon animation to the first call.
     */
    private boolean animationStarted = false;

    private Handler handler = new Handler();

    public interface Listener
    {
        void onDismissed();
    }

    private void onCloseClicked(final View view)
    {
        activity.onDialogButtonTapped();
        logCloseEvent(view.getContext());
        closeDialog();
        // A null listener means neither the host nor the target fragment implements Listener, and
        // the close still goes ahead.
        if (listener != null)
        {
            listener.onDismissed();
        }
    }

    private void playAccentSound()
    {
        if (activity != null)
        {
            activity.playSound(BaseApplication.SoundEffect.DIALOG_ACCENT);
        }
    }

    private void startEntryAnimation(final View view)
    {
        if (!animationStarted)
        {
            final Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in);
            // The same 1000 ms is used as the animation's start offset and as the post delay, so
            // the accent sound plays when the scale begins rather than when the animation is
            // started.
            final long accentDelay = 1000;
            scaleAnimation.setStartOffset(accentDelay);

            // play sound effect sync with scale animation
            handler.postDelayed(() -> playAccentSound(), accentDelay);

            view.startAnimation(scaleAnimation);
        }

        // Set outside the if, so every later layout callback returns without reloading or
        // restarting the animation.
        animationStarted = true;
    }

    private void logCloseEvent(final Context context)
    {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.logEvent("tap_clear_bonus_earned_dialog_close", null);
    }

    private void attachListener(Context context)
    {
        // instanceof is false for null, so a null context leaves the listener unchanged.
        if (context instanceof Listener)
        {
            listener = (Listener) context;
        }
    }

    public static void presentDialog(final BaseActivity activity,
                                     final int earnedPoint,
                                     final int currentPoint,
                                     final boolean isDarkTheme)
    {
        final FragmentManager manager = activity.getSupportFragmentManager();
        final String tag = "clear_bonus_dialog";
        final Fragment prev = manager.findFragmentByTag(tag);
        // An existing fragment under the tag means the dialog is already showing or queued, so
        // repeated calls add only one dialog.
        if (prev != null)
        {
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putInt("earned_point", earnedPoint);
        bundle.putInt("current_point", currentPoint);
        bundle.putBoolean("is_dark_theme", isDarkTheme);

        final ClearBonusDialog dialog = new ClearBonusDialog();
        dialog.setArguments(bundle);
        if (dialog.isDetached())
        {
            return;
        }

        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dialog, tag);
        // Allowing state loss lets the add commit even after the activity has saved its state; in
        // that case the dialog is not restored on recreation.
        transaction.commitAllowingStateLoss();
    }

    private void animateBonusText(final DialogFragmentPuzzleClearBonusBinding binding)
    {
        final Context context = getContext();

        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        // The integer resource overrides whatever duration the fade_in animation resource
        // declares.
        final int duration = requireContext().getResources().getInteger(R.integer.fade_duration);
        animation.setDuration(duration);
        binding.bonusLayout.startAnimation(animation);
    }

    private void animateOnLayout(final ViewTreeObserver observer, final View iconView)
    {
        // The listener is never removed; startEntryAnimation relies on animationStarted to stay
        // idempotent across repeated layouts.
        observer.addOnGlobalLayoutListener(() -> startEntryAnimation(iconView));
    }

    @Override
    public void onAttach(@NotNull final Context context)
    {
        super.onAttach(context);
        attachListener(context);
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog)
    {
        // Cancelling, for example with Back, counts as a close for analytics, matching the button
        // path.
        logCloseEvent(requireContext());

        if (listener != null)
        {
            listener.onDismissed();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        activity = (HostActivity) requireActivity();

        final DialogFragmentPuzzleClearBonusBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                                        R.layout.dialog_fragment_puzzle_clear_bonus,
                                        null,
                                        false);

        final Bundle bundle = requireArguments();

        final int earnedPoint = bundle.getInt("earned_point");
        final int currentPoint = bundle.getInt("current_point");
        final boolean isDarkTheme = bundle.getBoolean("is_dark_theme");

        // A target fragment that implements Listener takes priority over a listener picked up from
        // the context in onAttach.
        if (getTargetFragment() instanceof Listener)
        {
            listener = (Listener) getTargetFragment();
        }

        binding.closeButton.setOnClickListener(view -> onCloseClicked(view));

        final String coinEarnedText = activity.getString(R.string.clear_bonus_earned_point, earnedPoint);
        final int pointColor = ContextCompat.getColor(activity, R.color.point_highlight);
        // The earned-point line is styled by AppUtils with a 1.4 size factor, the highlight color
        // and bold type.
        AppUtils.setHighlightedText(activity, coinEarnedText, binding.earnedPointText, 1.4f, pointColor, Typeface.BOLD);
        final String earnedDescText = activity.getString(R.string.clear_bonus_earned_description, earnedPoint);
        binding.earnedDescriptionText.setText(earnedDescText);

        final String totalPointText = activity.getString(R.string.clear_bonus_current_point, currentPoint);
        binding.currentPointText.setText(totalPointText);

        animateBonusText(binding);
        animateOnLayout(binding.getRoot().getViewTreeObserver(), binding.bonusIcon);

        // Only the dark theme changes anything here; the light look comes from the layout's own
        // resources.
        if (isDarkTheme)
        {
            final Resources resources = getResources();
            final int whiteOpacity50 = resources.getColor(R.color.white_opacity_50);

            binding.dialogLayout.setBackgroundResource(R.drawable.dialog_background_dark);
            binding.headerLayout.setBackgroundResource(R.drawable.dialog_header_dark);
            binding.contentLayout.setBackgroundResource(R.drawable.dialog_content_dark);
            binding.currentPointText.setBackgroundResource(R.drawable.point_background_dark);

            binding.earnedDescriptionText.setTextColor(whiteOpacity50);
            binding.currentPointText.setTextColor(whiteOpacity50);
        }

        return createDialog(binding.getRoot());
    }

    @Override
    public void onDestroyView()
    {
        // Dropping these references means later callbacks see null; onCloseClicked uses activity
        // without a check, so it must not run after this point.
        listener = null;
        activity = null;
        handler = null;

        super.onDestroyView();
    }

    @Override
    public void onAttach(@NotNull Activity context)
    {
        super.onAttach(context);

        // On API 23 and later onAttach(Context) attaches the listener
        if (Build.VERSION.SDK_INT > 22)
        {
            return;
        }

        // attachListener only reassigns the same listener, so reaching it from both onAttach
        // overloads has no further effect.
        attachListener(context);
    }
}
