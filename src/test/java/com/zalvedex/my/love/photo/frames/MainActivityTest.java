/*
 * Drives MainActivity under Robolectric as a user would: it picks a photo through the content
 * picker, clicks a control and checks the bitmap the image view then shows. Tasks go to a paused
 * executor, so after each click the test runs them with runAll and then idles the main looper to
 * deliver their results. setUp clears the static state that would otherwise carry over from an
 * earlier test.
 */
package com.zalvedex.my.love.photo.frames;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ru.photoeditor.filtres.EmbossFilter;
import ru.photoeditor.filtres.GlowFilter;
import ru.photoeditor.filtres.OilFilter;
import ru.photoeditor.filtres.SolarizeFilter;

/** Each of MainActivity's controls, used on a photo opened through the picker. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every control that effect() handles, the five sepia tones included. Used to check that each
     * is visible and that none acts before a photo is open.
     */
    private static final int[] EFFECTS = {R.id.grey, R.id.blur, R.id.diffuse, R.id.emboss, R.id.glow,
            R.id.noise, R.id.oil, R.id.simplesepia, R.id.brightsepia, R.id.greensepia, R.id.redsepia,
            R.id.bluesepia, R.id.sketch, R.id.solarize, R.id.mirror_vertical, R.id.mirror_horizontal, R.id.rotate};

    private MainActivity activity;
    /**
     * Holds the AsyncTask background work, and nothing in it runs until runAll, so a test can see
     * the progress dialog while a task is still pending.
     */
    private PausedExecutorService executor;

    @Before
    public void setUp() {
        // The static fields keep their values from earlier tests, so they are cleared before the
        // activity is created.
        MainActivity.baseBmp = null;
        MainActivity.rotDegree = 0;
        mirTask.newBmp1 = null;
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Pixels go in row by row, and the height is pixels.length / width, so photo(2, six colours)
     * is 2 wide and 3 high.
     */
    private static Bitmap photo(int width, int... pixels) {
        return Bitmap.createBitmap(pixels, width, pixels.length / width, Bitmap.Config.ARGB_8888);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * Works only once something has been shown; before that, getDrawable is null.
     */
    private static Bitmap shown() {
        return ((BitmapDrawable) MainActivity.img.getDrawable()).getBitmap();
    }

    /** Picks the photo as a user does: the open control, then the picker's answer. */
    private Intent pick(Bitmap photo, int resultCode) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless whatever the quality, so the decoded photo matches the given one pixel
        // for pixel, which the sameAs checks rely on.
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Keyed by the bitmap's hash, so a second pick in the same test gets its own URI.
        Uri uri = Uri.parse("content://photos/" + photo.hashCode());
        // The supplier makes a fresh stream each time the URI is opened.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        activity.findViewById(R.id.open).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, resultCode, new Intent().setData(uri));
        return request;
    }

    private Bitmap click(int control) {
        activity.findViewById(control).performClick();
        // The click only queues the task. runAll does the background work, and idling the main
        // looper then runs the main-thread part, after which img holds the result.
        executor.runAll();
        shadowOf(getMainLooper()).idle();
        return shown();
    }

    private static int grey(int value) {
        return Color.rgb(value, value, value);
    }

    @Test
    public void startShowsPhotoViewAndEveryControl() {
        assertEquals(activity.findViewById(R.id.img), MainActivity.img);
        for (int control : EFFECTS) {
            assertTrue(activity.findViewById(control).isShown());
        }
        assertTrue(activity.findViewById(R.id.open).isShown());
    }

    @Test
    public void openPhotoShowsItAndCancelKeepsIt() {
        Bitmap photo = photo(2, Color.RED, Color.BLUE, Color.GREEN, grey(7), grey(9), Color.WHITE);
        Intent request = pick(photo, Activity.RESULT_OK);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        assertTrue(shown().sameAs(photo));
        assertTrue(MainActivity.baseBmp.sameAs(photo));

        // A cancelled pick of a black photo leaves the first photo shown.
        pick(photo(1, Color.BLACK), Activity.RESULT_CANCELED);
        assertTrue(shown().sameAs(photo));
    }

    @Test
    public void beforeAnyPhotoNoControlStartsATask() {
        for (int control : EFFECTS) {
            activity.findViewById(control).performClick();
        }
        executor.runAll();
        shadowOf(getMainLooper()).idle();
        // With no photo open, none of the clicks opened a dialog, set an image or changed
        // rotDegree.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(MainActivity.img.getDrawable());
        assertEquals(0, MainActivity.rotDegree, 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void greyKeepsAlphaBehindAProgressDialog() {
        pick(photo(2, Color.rgb(200, 100, 50), Color.argb(128, 10, 250, 30)), Activity.RESULT_OK);
        activity.findViewById(R.id.grey).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is up while the task is still queued, and it cannot be dismissed.
        assertFalse(shadowOf(dialog).isCancelable());
        executor.runAll();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // 0.299 * 200 + 0.587 * 100 + 0.114 * 50 = 124.2; 0.299 * 10 + 0.587 * 250 + 0.114 * 30 = 153.16,
        // which premultiplied storage at alpha 128 rounds by a little.
        int[] result = pixels(shown());
        assertEquals(grey(124), result[0]);
        assertEquals(128, Color.alpha(result[1]));
        assertEquals(153, Color.green(result[1]), 2);
        assertEquals(Color.green(result[1]), Color.red(result[1]));
    }

    @Test
    public void sepiaControlsEachGiveTheirTone() {
        pick(photo(1, grey(100)), Activity.RESULT_OK);
        // Every tone is expected from the same grey(100), so a sepia click does not build on the
        // tone shown before it. Simple sepia lifts red and green by 25.
        assertEquals(Color.rgb(125, 125, 100), click(R.id.simplesepia).getPixel(0, 0));
        assertEquals(Color.rgb(140, 125, 100), click(R.id.brightsepia).getPixel(0, 0));
        assertEquals(Color.rgb(125, 150, 100), click(R.id.greensepia).getPixel(0, 0));
        assertEquals(Color.rgb(175, 130, 106), click(R.id.redsepia).getPixel(0, 0));
        assertEquals(Color.rgb(125, 143, 205), click(R.id.bluesepia).getPixel(0, 0));
    }

    @Test
    public void blurWeighsTheNeighbourhoodBySixteenths() {
        int black = Color.BLACK;
        // A black 3x3 photo with a coloured centre. Only the centre counts at (1,1), so 160, 80
        // and 16 each drop to a quarter: 40, 20 and 4.
        pick(photo(3, black, black, black, black, Color.rgb(160, 80, 16), black, black, black, black), Activity.RESULT_OK);
        // The centre weighs 4 of 16.
        assertEquals(Color.rgb(40, 20, 4), click(R.id.blur).getPixel(1, 1));
    }

    @Test
    public void sketchSubtractsCornersFromWhiteAndTurnsFlatAreasWhite() {
        int b = Color.BLACK;
        int c = grey(20);
        int f = grey(90);
        // Two 3x3 blocks side by side. The left one has grey(20) corners around a black cross; the
        // right one is flat grey(90).
        pick(photo(6, c, b, c, f, f, f, b, b, b, f, f, f, c, b, c, f, f, f), Activity.RESULT_OK);
        Bitmap sketch = click(R.id.sketch);
        // At (1,1) the only neighbours that are not black are the four corners, so 255 - 4 * 20 =
        // 175.
        assertEquals(grey(255 - 4 * 20), sketch.getPixel(1, 1));
        // (4,1) has nine equal neighbours in the flat block and comes out white.
        assertEquals(Color.WHITE, sketch.getPixel(4, 1));
    }

    @Test
    public void filtersWorkOnThePhoto() {
        int[] gradient = new int[12 * 8];
        for (int i = 0; i < gradient.length; i++) {
            // i is at most 95, so red reaches 190, green stays at 160 or above and blue reaches
            // 220, all within 0..255.
            gradient[i] = Color.rgb(i * 2, 255 - i, (i % 12) * 20);
        }
        Bitmap photo = photo(12, gradient);
        pick(photo, Activity.RESULT_OK);
        int[] original = pixels(photo);
        // Each expected array comes from the original pixels, so each effect is expected to work
        // on the opened photo, not on the previous effect's result.
        assertArrayEquals(new EmbossFilter().filter(original, 12, 8), pixels(click(R.id.emboss)));
        assertArrayEquals(new GlowFilter().filter(original, 12, 8), pixels(click(R.id.glow)));
        assertArrayEquals(new OilFilter().filter(original, 12, 8), pixels(click(R.id.oil)));
        assertArrayEquals(new SolarizeFilter().filter(original, 12, 8), pixels(click(R.id.solarize)));
        // Diffuse and noise are random: they keep the size, change the photo and stay near its colours.
        for (int control : new int[] {R.id.diffuse, R.id.noise}) {
            Bitmap result = click(control);
            assertEquals(photo.getWidth(), result.getWidth());
            assertEquals(photo.getHeight(), result.getHeight());
            assertFalse(result.sameAs(photo));
            assertEquals(mean(pixels(photo)), mean(pixels(result)), 20);
        }
    }

    /**
     * Averages the red, green and blue of every pixel and ignores alpha; a single pixel (30, 60,
     * 90) gives 60.
     */
    private static double mean(int[] pixels) {
        double sum = 0;
        for (int pixel : pixels) {
            sum += Color.red(pixel) + Color.green(pixel) + Color.blue(pixel);
        }
        return sum / pixels.length / 3;
    }

    @Test
    public void mirrorFlipsAndEffectsThenWorkOnTheMirroredPhoto() {
        int a = grey(10);
        int b = grey(20);
        int c = grey(30);
        int d = grey(40);
        pick(photo(2, a, b, c, d), Activity.RESULT_OK);
        // The photo is a, b over c, d, and the vertical mirror swaps the rows.
        assertArrayEquals(new int[] {c, d, a, b}, pixels(click(R.id.mirror_vertical)));
        // The horizontal mirror turns the opened photo, not the vertically mirrored one: a, b over
        // c, d becomes b, a over d, c.
        assertArrayEquals(new int[] {b, a, d, c}, pixels(click(R.id.mirror_horizontal)));
        // Grey keeps grey pixels unchanged, so this result shows grey is expected to read the
        // mirrored photo.
        assertArrayEquals(new int[] {b, a, d, c}, pixels(click(R.id.grey)));

        // A new photo drops the mirror.
        pick(photo(1, grey(50), grey(60)), Activity.RESULT_OK);
        assertArrayEquals(new int[] {grey(50), grey(60)}, pixels(click(R.id.grey)));
    }

    @Test
    public void rotateTurnsAFurtherNinetyDegreesEachTime() {
        pick(photo(2, Color.RED, Color.BLUE), Activity.RESULT_OK);
        // Red beside blue, turned once, becomes a photo one pixel wide with red above blue.
        Bitmap quarter = click(R.id.rotate);
        assertEquals(90, MainActivity.rotDegree, 0);
        assertEquals(1, quarter.getWidth());
        assertArrayEquals(new int[] {Color.RED, Color.BLUE}, pixels(quarter));
        // The second click shows the opened photo at 180 degrees: blue beside red.
        assertArrayEquals(new int[] {Color.BLUE, Color.RED}, pixels(click(R.id.rotate)));
        assertEquals(180, MainActivity.rotDegree, 0);

        pick(photo(1, Color.GREEN), Activity.RESULT_OK);
        assertEquals(0, MainActivity.rotDegree, 0);
    }
}
