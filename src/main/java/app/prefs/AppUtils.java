/*
 * Static helpers for the app's screens: dp and pixel conversion, date parsing and formatting with
 * a fixed pattern and Japanese locale, message dialogs built through DialogBuilder, network,
 * emulator and running-service checks, hashing, and small value calculations. No state is kept
 * between calls. Each method reads only its arguments, the Context passed in, or system objects
 * such as Build, Runtime and the package manager. The message helpers funnel into
 * showMessageWithDuration or showCancelableMessageWithDuration. Activity launches go through
 * safeStartActivity, which logs a line and skips a null intent.
 */
package app.prefs;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.safedk.android.utils.Logger;
import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import io.reactivex.Observable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import model.ListItem;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import dialog.MessageDialog.DialogBuilder;

import timber.log.Timber;

import function.Predicate;

public class AppUtils {

    /**
     * Convert DP to PX
     *
     * @return value of pixels
     */
    public static int dpToPx(Context context, float dp) {
        // Multiplies by the display density and casts, which truncates toward zero: with density
        // 2.75, 10 dp gives 27.5 and returns 27.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    public static Calendar parseDate(String dateString) {
        return AppUtils.parseDateWithPattern(dateString, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Parses in the device's default time zone with a new formatter on each call, so no formatter
     * instance is shared between threads. Returns null when the start of the text cannot be
     * parsed, so callers must check for it.
     */
    public static Calendar parseDateWithPattern(String dateString, String pattern) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.JAPANESE);

        try {
            calendar.setTime(formatter.parse(dateString));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        // Any failure, such as a null date or an invalid pattern, yields an empty string instead
        // of an exception.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.JAPANESE);
            return formatter.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatCalendar(Calendar calendar) {
        return AppUtils.formatDateWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale);
    }

    public static void openPlayStore(BaseActivity activity, String appPackageName) {
        // The market scheme is handled by an installed store app. If starting it throws, for
        // example when no app can handle the intent, the stack trace is printed and an error
        // dialog is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        try {
            safeStartActivity(activity, intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showMessageRes(activity, R.string.error_open_market);
        }
    }

    public static void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setHighlightedText(Context context, String str, TextView to, float sizeRatio, int textColor, int fontFace) {
        int startHighlightedSpanIndex = str.indexOf("{{");
        // Subtracting 2 maps the closing marker's position into the string left after the
        // two-character opening marker is removed. For "ab{{cd}}e" the markers sit at 2 and 6, so
        // the span runs from 2 to 4 in "abcde" and covers "cd". Expects one opening marker
        // followed by one closing marker.
        int endHighlightedSpanIndex = str.indexOf("}}") - 2;

        str = str.replace("{{", "").replace("}}", "");
        SpannableStringBuilder text = new SpannableStringBuilder(str);

        text.setSpan(new RelativeSizeSpan(sizeRatio), startHighlightedSpanIndex, endHighlightedSpanIndex, 0);
        text.setSpan(new ForegroundColorSpan(textColor), startHighlightedSpanIndex, endHighlightedSpanIndex, 0);
        text.setSpan(new StyleSpan(fontFace), startHighlightedSpanIndex, endHighlightedSpanIndex, 0);

        to.setText(text.subSequence(0, text.length()));
    }

    public static String sha1Hex(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // Each character is encoded as a single ISO-8859-1 byte, so the hash follows that
            // encoding, not UTF-8.
            md.update(text.getBytes(StandardCharsets.ISO_8859_1));

            StringBuilder output = new StringBuilder();
            for (byte b : md.digest()) {
                // Each digest byte becomes two lowercase hex digits, high half first. The loop
                // body runs twice because twoHalves is 0 at the first test and 1 at the second,
                // and the second pass uses the low half. Byte 0x3f yields "3f", so the 20-byte
                // digest gives 40 characters.
                int halfByte = (b >>> 4) & 0x0f;
                int twoHalves = 0;
                do {
                    output.append((char) (halfByte <= 9 ? ('0' + halfByte) : ('a' + halfByte - 10)));
                    halfByte = b & 0x0f;
                } while (twoHalves++ < 1);
            }
            return output.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void showMessageRes(BaseActivity activity, int messageResId) {
        AppUtils.showMessageWithDuration(activity, activity.getString(messageResId), 0);
    }

    public static void showMessageResWithDuration(BaseActivity activity, int messageResId, int durationMills) {
        AppUtils.showMessageWithDuration(activity, activity.getString(messageResId), durationMills);
    }

    public static void showCancelableMessageRes(BaseActivity activity, int messageResId, boolean cancelable) {
        AppUtils.showCancelableMessageWithDuration(activity, activity.getString(messageResId), 0, cancelable);
    }

    public static void showMessage(BaseActivity activity, String message) {
        AppUtils.showMessageWithDuration(activity, message, 0);
    }

    /**
     * The dialog carries one OK button and the given duration; the overloads without a duration
     * pass 0.
     */
    public static void showMessageWithDuration(BaseActivity activity, String message, int durationMills) {
        new DialogBuilder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.ok)
                .setDuration(durationMills)
                .show();
    }

    public static void showCancelableMessageWithDuration(BaseActivity activity, String message, int durationMills, boolean cancelable) {
        new DialogBuilder(activity)
                .setCancelable(cancelable)
                .setMessage(message)
                .setPositiveButton(R.string.ok)
                .setDuration(durationMills)
                .show();
    }

    public static void showCancelableMessage(BaseActivity activity, String message, boolean cancelable) {
        AppUtils.showCancelableMessageWithDuration(activity, message, 0, cancelable);
    }

    public static void showNoticeMessage(BaseActivity activity) {
        showMessageRes(activity, R.string.notice_message);
    }

    public static void showNetworkStatusMessage(BaseActivity activity) {
        // A connected device points the failure at the server; otherwise it is reported as a
        // network error.
        if (isNetworkConnected(activity)) {
            showMessageRes(activity, R.string.error_server);
        } else {
            showMessageRes(activity, R.string.error_network);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // Connected only when a manager exists, reports an active network, and that network is
        // connected; a null context counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isRunningOnEmulator() {
        String qemu = System.getProperty("ro.kernel.qemu");
        boolean qemuProbe = (qemu != null);
        // Any one of the three checks is enough.
        return qemuProbe
                || isGenymotion()
                || isSdkEmulator();
    }

    @NotNull
    public static LinkedHashMap<String, String> bundleToStringMap(@NotNull Bundle bundle) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Only entries for which Bundle.getString returns non-null are kept, so null and
        // non-string values are dropped. Keys follow the bundle's key iteration order.
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    @Nullable
    public static <E> E findMatchingValue(@NotNull Map<String, E> map, String query) {
        // Linear scan in the map's iteration order, returning the value of the first key that
        // equals the query once both are trimmed. The query must be non-null, since it is trimmed.
        for (String key : map.keySet()) {
            if (trimmedEquals(key, query)) {
                return map.get(key);
            }
        }
        return null;
    }

    @NotNull
    private static Boolean trimmedEquals(@NotNull String a, @NotNull String b) {
        return a.trim().equals(b.trim());
    }

    private static boolean isGenymotion() {
        return Build.MANUFACTURER != null &&
                (Build.MANUFACTURER.contains("Genymotion") || Build.MANUFACTURER.equals("unknown"));
    }

    private static boolean isSdkEmulator() {
        return Build.MODEL.startsWith("sdk")
                || "google_sdk".equals(Build.MODEL)
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK");
    }

    /**
     * Parameters are ordered x1, x2, y1, y2, not as two points: distance(0, 3, 0, 4) returns 5.
     */
    public static float distance(float x1, float x2, float y1, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;

        return (float) Math.sqrt(x * x + y * y);
    }

    @SuppressWarnings("unused")
    public static Drawable getDrawableCompat(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the service's fully qualified class name only, over every service the
        // activity manager reports.
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE))
            if (service.service.getClassName().equals(serviceClass.getName())) {
                return true;
            }
        return false;
    }

    public static String formatDuration(int second, Context context) {
        // For 3725 seconds: hour 1, minute (3725 - 3600) / 60 = 2, second 3725 % 60 = 5. Hours are
        // not wrapped at 24.
        int hour = (second / 60 / 60);
        int minute = (second - (hour * 60 * 60)) / 60;
        second = second % 60;

        return context.getString(R.string.format_duration, hour, minute, second);
    }

    public static long getFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Maximum Java heap, minus the heap in use (total minus free), minus the native heap
        // already allocated, in bytes.
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()) - Debug.getNativeHeapAllocatedSize();
    }

    public static long getDayFromInstall(Context context) {
        long installTime;
        try {
            installTime = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1L;
        }
        Calendar installed = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        installed.setTimeInMillis(installTime);

        // compare calendar dates only; both keep the current time of day
        Calendar installDay = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        installDay.set(installed.get(Calendar.YEAR), installed.get(Calendar.MONTH), installed.get(Calendar.DAY_OF_MONTH));
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Because both calendars keep the same time of day, an install at 23:00 yesterday and a
        // call at 01:00 today differ by one day, not by two hours.
        long diff = today.getTimeInMillis() - installDay.getTimeInMillis();
        // Rounded to whole days, so a daylight saving change between the two dates counts no day.
        long days = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        Timber.d("getDayFromInstall() Days:%d Time:%d", days, diff);
        return days;
    }

    public static long getLastPostTimestamp(PreferenceStore preferenceStore) {

        // The last_login string is parsed on every call, before the lookup, and serves as the
        // default for post_timestamp. It must therefore be numeric even when post_timestamp is
        // stored.
        return preferenceStore.getLong("post_timestamp", Long.parseLong(preferenceStore.getString("last_login", "0")));
    }

    public static boolean hasPostTimestamp(PreferenceStore preferenceStore) {

        return 0 != getLastPostTimestamp(preferenceStore);
    }

    public static int findFirstMatch(List<ListItem> itemList, Predicate<ListItem> predicate) {
        // pairs each item with its index; falls back to index -1 when nothing matches
        @SuppressWarnings("ConstantConditions")
        List<kotlin.Pair<ListItem, Integer>> tupleList = Observable
                .fromIterable(itemList)
                .zipWith(Observable.range(0, itemList.size()), kotlin.Pair<ListItem, Integer>::new)
                .filter(lp -> predicate.test(lp.getFirst()))
                .defaultIfEmpty(new kotlin.Pair<>(null, -1))
                .toList()
                .blockingGet();

        // Each surviving pair holds an item and its index, so get(0) is the first match. When
        // nothing matches, defaultIfEmpty supplies one pair with -1. For items a, b, c where b and
        // c match, the list is (b,1),(c,2) and 1 is returned; an empty list returns -1.
        return tupleList.get(0).getSecond();
    }

    public static boolean isLightColor(int color) {
        // Weighted brightness 0.299 red + 0.587 green + 0.114 blue on a 0 to 255 scale, with alpha
        // ignored. White scores 255 and is light; pure red scores about 76 and is not.
        return (float) (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 127.5;
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // Exceptions from startActivity reach the caller, which openPlayStore relies on.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
