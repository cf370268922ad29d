/*
 * Builds ACTION_SEND intents for text, images and video and launches them through a system
 * chooser. Some shares target named packages, after checking that they are installed or that they
 * handle the intent. Others grant read access on the content URI to every app that accepts the
 * MIME type before showing the chooser. sharePngFile turns a file into a FileProvider URI and
 * reuses the PNG path, and every launch goes through a helper that logs a line and skips a null
 * intent.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ShareUtils {

    public static File getShareCacheDir(Context context) {
        // mkdir creates only the last directory level; null signals that it could not be created.
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                return null;
            }
        }
        return dir;
    }

    public static boolean shareToPackage(
            Activity source,
            String type,
            Uri data,
            String message,
            String title,
            String packageName) {
        try {
            // throws if the target app is not installed
            source.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(type);
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.putExtra(Intent.EXTRA_STREAM, data);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            safeStartActivity(source, Intent.createChooser(intent, title));
            // False means only that the package is missing. True is returned once the chooser is
            // started, and other exceptions propagate.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean shareToPackages(
            Activity source,
            String type,
            Uri data,
            String message,
            String title,
            String[] packageNames) {

        final List<String> asList = Arrays.asList(packageNames);

        List<Intent> intentList = new ArrayList<>();
        Intent main = new Intent(Intent.ACTION_SEND);
        main.setType(type);
        main.putExtra(Intent.EXTRA_TEXT, message);
        main.putExtra(Intent.EXTRA_STREAM, data);
        main.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        List<ResolveInfo> list = source.getPackageManager().queryIntentActivities(
                main, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.isEmpty()) {
            return false;
        }
        // A handler is kept only if its package is in packageNames. Each kept clone is pinned to
        // that exact activity, so one package can contribute several entries.
        for (ResolveInfo resolveInfo : list) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (asList.contains(packageName)) {
                Intent intent = (Intent) main.clone();
                intent.setClassName(packageName, resolveInfo.activityInfo.name);
                intent.setPackage(packageName);
                intentList.add(intent);
            }
        }
        if (intentList.isEmpty()) {
            return false;
        }

        // The last matched intent becomes the chooser's target and the rest go in as initial
        // intents, so every matched activity is offered.
        Intent chooserIntent
                = Intent.createChooser(intentList.remove(intentList.size() - 1), title);
        chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[] {}));

        safeStartActivity(source, chooserIntent);
        return true;
    }

    public static boolean sharePngImage(String text, Uri uri, Context context) {
        Timber.d("start share puzzle.\nmessage:" + text + "\nuri:" + uri.getPath());

        Intent main = new Intent(Intent.ACTION_SEND);
        main.setType("image/png");

        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(
                main, PackageManager.MATCH_DEFAULT_ONLY);
        // False when no installed app accepts image/png; no permission is granted in that case.
        if (list.isEmpty()) {
            return false;
        }

        // Read access is granted in advance to every app that accepts image/png, because the app
        // the user will pick in the chooser is not known yet.
        for (ResolveInfo resolveInfo : list) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Timber.d("package:%s", packageName);
        }

        Intent intent = (Intent) main.clone();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // setDataAndType also puts the URI into the intent's data, so the read flag covers it
        // there as well as through EXTRA_STREAM.
        intent.setDataAndType(uri, "image/png");

        safeStartActivityFromContext(context, Intent.createChooser(intent, null));
        return true;
    }

    public static boolean sharePngFile(String text, File file, String authority, Context context) {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for that provider authority.
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        return sharePngImage(text, uri, context);
    }

    public static boolean shareVideo(String text, Uri uri, Context context) {
        Timber.d("start share puzzle. message:%s", text);

        Intent main = new Intent(Intent.ACTION_SEND);
        main.setType("video/*");

        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(
                main, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.isEmpty()) {
            return false;
        }

        // The same advance grant as in sharePngImage, here for every app that accepts a video
        // type.
        for (ResolveInfo resolveInfo : list) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Timber.d("package:%s", packageName);
        }

        Intent intent = (Intent) main.clone();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setDataAndType(uri, "video/*");

        safeStartActivityFromContext(context, Intent.createChooser(intent, null));
        return true;
    }

    public static void safeStartActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // Logs a fixed line first, then ignores a null intent; exceptions from startActivity reach
        // the caller.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void safeStartActivity(Activity activity, Intent intent) {
        // Same as the context version, but started from an Activity.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
