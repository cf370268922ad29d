/*
 * Runs as a test so that Robolectric hosts the app with native graphics at xhdpi. The server is
 * stopped in finally, even when start-up or the write fails.
 */
package com.fenrevik.coloring;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stand-in server, then the app from its launcher
 * activity, lets it run its start-up and writes the main window to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, qualifiers = "w400dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenShot {
    @Test
    public void writeMainScreen() throws Exception {
        ApiStandInServer server = new ApiStandInServer(8088, new File("stubs/apiserver/puzzles.json"));
        server.start();
        try {
            MainActivity activity = MainScreen.start();
            View window = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size in pixels, and ARGB_8888 keeps full
            // colour and alpha.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            // FileOutputStream does not create directories, so target must already exist under the
            // working directory.
            File file = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Main window written to " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
