/*
 * Runs the app off a device to capture its screen. main puts the photo path into a system property
 * and runs show() through JUnitCore, whose runner brings up Robolectric. It then prints each
 * failure's trace and exits with 1 if any test failed.
 */
package com.zalvedex.my.love.photo.frames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app under Robolectric, its host here: opens MainActivity, hands it the photo named on
 * the command line as the picker's result, and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class Start {
    public static void main(String[] args) {
        // Makes Robolectric instrument the Android jars itself instead of using the prebuilt ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            // The path is resolved against the launch directory before the test reads it.
            System.setProperty("photo", new File(args[0]).getAbsolutePath());
        }
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        String photo = System.getProperty("photo");
        // Without a photo, the shot shows the screen as started, with nothing in img.
        if (photo != null) {
            activity.findViewById(R.id.open).performClick();
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            Intent picked = new Intent().setData(Uri.fromFile(new File(photo)));
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked);
        }
        View screen = activity.getWindow().getDecorView();
        // Sized by the decor view, which is laid out for the w480dp-h800dp qualifiers.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The target folder must already exist, or FileOutputStream throws.
        File out = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(out);
    }
}
