/*
 * Static helpers that share no state. moveFile falls back on copyFile. deleteDirectory and
 * resetDirectory are thin calls into the recursive clearDir with different deleteSelf flags. No
 * method throws or returns a status, and the boolean results of delete, renameTo and mkdirs are
 * ignored, so callers cannot tell whether a step took effect.
 */
package app.prefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Files of the app's images and videos: PNG save and load, copy, move and folder clean-up. A
 * failed write is logged and leaves no partial file behind.
 */
public class BitmapSaver {

    public static void saveBitmap(Bitmap bitmap, String fileName, File dir) {
        saveBitmap(bitmap, new File(dir, fileName));
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Timber.w(e, "saveBitmap failed: %s", file);
            file.delete();
        }
    }

    /**
     * Returns null when the file is missing or is not an image.
     */
    public static Bitmap loadBitmap(Context context, File file) {
        // The isFile check also rejects a directory or a path that does not exist. The context
        // parameter is not used.
        if (file == null || !file.isFile()) return null;
        return BitmapFactory.decodeFile(file.getPath());
    }

    public static void copyFile(File src, File dest) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8192-byte chunks until read returns -1 at end of file, writing only the
            // length bytes actually read each time.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            Timber.w(e, "copyFile failed: %s", dest);
            dest.delete();
        }
    }

    /**
     * Renames when it can, else copies and deletes the source.
     */
    public static void moveFile(File src, File dest) {
        // renameTo returns false when the move cannot be done as a rename. The bytes are then
        // copied and the source removed.
        if (!src.renameTo(dest)) {
            copyFile(src, dest);
            src.delete();
        }
    }

    /**
     * Deletes everything inside dir; the folder itself too when deleteSelf is true.
     */
    public static void clearDir(File dir, boolean deleteSelf) {
        // listFiles returns null when dir is not a readable directory. The loop is then skipped
        // and only the optional self-delete runs.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subfolders are always removed as well, because a folder can only be deleted
                    // once its contents are gone.
                    clearDir(file, true);
                } else {
                    file.delete();
                }
            }
        }
        if (deleteSelf) dir.delete();
    }

    public static void deleteDirectory(File dir) {
        clearDir(dir, true);
    }

    /**
     * Leaves dir empty and existing.
     */
    public static void resetDirectory(File dir) {
        clearDir(dir, false);
        // Recreates dir, and any missing parents, when it did not exist beforehand. After clearDir
        // kept the folder, this normally changes nothing.
        dir.mkdirs();
    }
}
