/*
 * Shows the results dialog after a puzzle clear is replayed: current playtime, best playtime and
 * points, in a full-screen window with a transparent background. presentDialog and onCreateDialog
 * pass the values through fragment arguments the same way the bonus dialog does, and
 * onCreateDialog hides rows when the "deleted_user" preference is set or no best playtime exists.
 * On the first layout pass the content fades in once. While that fade runs, a touch-down cancels
 * it; after it ends, a touch-down outside the dialog's bounds closes the dialog. Back and the
 * default outside-touch cancel are turned off, and every dismissal reaches the Listener through
 * onDismiss.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import host.HostActivity;

import databinding.DialogFragmentPuzzleClearReplayBinding;

import fragments.BaseDialogFragment;

import app.prefs.AppUtils;
import app.prefs.PreferenceStore;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class ClearReplayDialog extends BaseDialogFragment
{
    public interface Listener
    {
        void onDialogDismissed();
    }

    /**
     * Set only by attachListener from the attaching context; this class has no target-fragment
     * lookup.
     */
    private Listener listener;

    private HostActivity activity;

    /**
     * Kept as a field because onLayoutReady and the dialog's touch handler need it after
     * onCreateDialog returns.
     */
    private DialogFragmentPuzzleClearReplayBinding binding;

    private Handler handler = new Handler();

    /**
     * Records which views run each animation so cancelAnimations can stop them; startAnimations
     * fills it and onAnimationEnd empties it.
     */
    private final HashMap<Animation, List<View>> animationViews = new HashMap<>();

    private boolean animationStarted = false;

    /**
     * Switches the touch handler from cancelling the fade to closing on outside touches.
     */
    private boolean animationEnded = false;

    /**
     * This path does not log or call the listener itself; the listener is called from onDismiss
     * instead.
     */
    private void onCloseClicked(View view)
    {
        activity.onDialogButtonTapped();
        closeDialog();
    }

    private void onLayoutReady()
    {
        // The layout listener stays registered, so this guard keeps the fade from restarting on
        // later layout passes.
        if (!animationStarted)
        {
            startFadeAnimation(binding);
        }

        animationStarted = true;
    }

    private void attachListener(Context context)
    {
        if (context instanceof Listener)
        {
            listener = (Listener) context;
        }
    }

    /**
     * Runs when the fade finishes, and also when a touch cancels it, since Animation.cancel
     * reports the end of a started animation to its listener.
     */
    private void onAnimationEnd()
    {
        Timber.d("onEndAnimation()");
        animationViews.clear();
        animationEnded = true;
    }

    public static void presentDialog(final HostActivity activity,
                                     final int currentPoint,
                                     final int currentPlaytime,
                                     final int bestPlaytime,
                                     final boolean isDarkTheme)
    {
        final FragmentManager manager = activity.getSupportFragmentManager();
        final String tag = "clear_replay_dialog";
        final Fragment prev = manager.findFragmentByTag(tag);
        // A fragment already under this tag means the dialog is showing or queued, so no second
        // one is added.
        if (prev != null)
        {
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putInt("current_point",    currentPoint);
        bundle.putInt("current_playtime", currentPlaytime);
        bundle.putInt("best_playtime",    bestPlaytime);
        bundle.putBoolean("is_dark_theme", isDarkTheme);

        final ClearReplayDialog dialog = new ClearReplayDialog();
        dialog.setArguments(bundle);
        if (dialog.isDetached())
        {
            return;
        }

        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(dialog, tag);
        // Commits even after state has been saved, at the cost of the dialog not being restored on
        // recreation.
        transaction.commitAllowingStateLoss();
    }

    private void cancelAnimations()
    {
        // Every recorded view is cleared before its animation is cancelled, so none keeps drawing
        // a partly faded frame.
        for (final Animation animation : animationViews.keySet())
        {
            final List<View> views = animationViews.get(animation);
            if (views != null)
            {
                for (final View view : views)
                {
                    view.clearAnimation();
                }
            }

            animation.cancel();
        }
    }

    private void startFadeAnimation(final DialogFragmentPuzzleClearReplayBinding binding)
    {
        // The integer resource overrides whatever duration the fade_in resource declares.
        final int fadeDuration = requireContext().getResources().getInteger(R.integer.fade_duration);
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        animation.setDuration(fadeDuration);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // Qualified with the outer class because the listener's own onAnimationEnd would
                // otherwise call itself.
                ClearReplayDialog.this.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        startAnimations(animation, binding.contentLayout);
    }

    private void startAnimations(final Animation animation, final View... views)
    {
        for (final View view : views)
        {
            // All views share one Animation instance, so they fade in step and one cancel stops
            // them all.
            view.startAnimation(animation);
        }
        animation.start();

        // The varargs array is wrapped as a fixed-size list under the animation as its key.
        animationViews.put(animation, Arrays.asList(views));
    }

    @Override
    protected Dialog createDialog(final View view)
    {
        final Dialog dialog = new Dialog(requireActivity())
        {
            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event)
            {
                Timber.d("onTouchEvent() Action:%s EndedAnim:%b", event.getAction(), animationEnded);

                // Only the touch-down decides anything here; moves and releases get default
                // handling.
                if (event.getAction() != MotionEvent.ACTION_DOWN)
                {
                    return super.onTouchEvent(event);
                }

                // While the fade is still running, the first tap only finishes it and consumes the
                // event, so that tap can't also close the dialog.
                if (!animationEnded)
                {
                    cancelAnimations();
                    return true;
                }

                // A touch outside the dialog layout closes the dialog
                final Rect rect = new Rect();
                // Example: a hit rect of (40,100)-(680,900) and a touch at (20,500) gives x 20 <
                // 40, so the touch is outside and the dialog closes.
                binding.dialogLayout.getHitRect(rect);
                Timber.d("rect:%s, pos(%d, %d)", rect.toShortString(), (int) event.getX(), (int) event.getY());
                if (!rect.contains((int) event.getX(), (int) event.getY()))
                {
                    closeDialog();
                    return true;
                }

                return super.onTouchEvent(event);
            }
        };

        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // A window feature has to be requested before setContentView, which is why this comes
        // first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Transparent, so only the layout's own rounded backgrounds show around the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);
        // With outside-touch cancel and Back both off, the dialog closes only through the close
        // button or the custom onTouchEvent above.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);

        return dialog;
    }

    @Override
    public void onAttach(@NotNull final Context context)
    {
        super.onAttach(context);
        attachListener(context);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_fragment_puzzle_clear_replay, null, false);

        activity = (HostActivity) requireActivity();

        final Bundle bundle = requireArguments();
        final int currentPoint = bundle.getInt("current_point");
        final int currentPlaytime = bundle.getInt("current_playtime");
        final int bestPlaytime = bundle.getInt("best_playtime");
        final boolean isDarkTheme = bundle.getBoolean("is_dark_theme");

        // A deleted user sees only the current playtime; the point and best-playtime rows with
        // their dividers are removed from the layout.
        if (PreferenceStore.getInstance(activity).getBoolean("deleted_user", false))
        {
            binding.pointLabel.setVisibility(View.GONE);
            binding.pointText.setVisibility(View.GONE);
            binding.pointDivider.setVisibility(View.GONE);
            binding.bestPlaytimeLabel.setVisibility(View.GONE);
            binding.bestPlaytimeText.setVisibility(View.GONE);
            binding.bestPlaytimeDivider.setVisibility(View.GONE);
        }
        else
        {
            if (bestPlaytime == -1)
            {
                // A best playtime of -1 hides the best playtime row
                binding.bestPlaytimeLabel.setVisibility(View.GONE);
                binding.bestPlaytimeText.setVisibility(View.GONE);
                binding.bestPlaytimeDivider.setVisibility(View.GONE);
            }
        }

        binding.closeButton.setOnClickListener(view -> onCloseClicked(view));

        binding.currentPlaytimeText.setText(AppUtils.formatDuration(currentPlaytime, activity));
        // The best-playtime text is set even when the row is hidden; GONE views are not shown.
        binding.bestPlaytimeText.setText(AppUtils.formatDuration(bestPlaytime, activity));

        final String pointMessage = activity.getString(R.string.clear_replay_current_point, currentPoint);
        binding.pointText.setText(pointMessage);

        binding.getRoot()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> onLayoutReady());

        if (isDarkTheme)
        {
            //White font in Dark Theme
            final Resources resources = getResources();
            // Points and both playtime rows share the same 50 % white in the dark theme, and
            // dividers switch to the dark divider color.
            final int whiteOpacity50 = resources.getColor(R.color.white_opacity_50);
            final int dividerColor = resources.getColor(R.color.dark_divider);

            binding.dialogLayout.setBackgroundResource(R.drawable.dialog_background_dark);
            binding.headerLayout.setBackgroundResource(R.drawable.dialog_header_dark);

            binding.currentPlaytimeLabel.setTextColor(whiteOpacity50);
            binding.bestPlaytimeLabel.setTextColor(whiteOpacity50);

            binding.pointLabel.setTextColor(whiteOpacity50);
            binding.currentPlaytimeText.setTextColor(whiteOpacity50);

            binding.bestPlaytimeText.setTextColor(whiteOpacity50);

            binding.pointText.setTextColor(whiteOpacity50);

            binding.bestPlaytimeDivider.setBackgroundColor(dividerColor);
            binding.playtimeDivider.setBackgroundColor(dividerColor);
            binding.pointDivider.setBackgroundColor(dividerColor);
        }

        return createDialog(binding.getRoot());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Repeats the non-cancelable setting when the view is created, in addition to the one in
        // createDialog.
        setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        activity = null;
        listener = null;

        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        // onDismiss runs for every dismissal path, so the listener hears about the close button
        // and outside-touch closes alike.
        if (listener != null)
        {
            listener.onDialogDismissed();
        }

        super.onDismiss(dialog);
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

        // attachListener only reassigns the same listener, so a call from both overloads has no
        // further effect.
        attachListener(context);
    }
}
