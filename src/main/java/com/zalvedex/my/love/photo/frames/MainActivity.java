/*
 * Holds one opened photo in static fields shared with the effect tasks. open() asks another app
 * for an image. onActivityResult decodes the answer into baseBmp, resets the mirror and rotation
 * state and shows the photo. effect() then starts the clicked control's task, first setting
 * mirMode or rotDegree for the tasks that read them.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: shows the photo in img and starts one task per control. The tasks read the photo
 * from baseBmp and put their results into img.
 */
public class MainActivity extends Activity {
    /**
     * Null until a photo decodes, and effect() starts nothing while it is null.
     */
    public static Bitmap baseBmp = null;
    public static ImageView img;
    /**
     * Grows by 90 on each rotate click and never wraps, so two clicks give 180 and four give 360.
     */
    public static float rotDegree = 0;
    /**
     * 1 for the vertical mirror, 2 for the horizontal one.
     */
    public static int mirMode = 0;

    static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        img = findViewById(R.id.img);
    }

    public void open(View v) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request code or an answer without a URI returns here, so
        // baseBmp and the shown photo stay as they were.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap photo;
        // An unreadable URI throws an IOException here, and that answer is dropped; the stream is
        // closed either way.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        // decodeStream gives null for data it cannot decode, and that answer is dropped too.
        if (photo == null) {
            return;
        }
        // A new photo drops the earlier mirror and rotation.
        baseBmp = photo;
        mirTask.newBmp1 = null;
        rotDegree = 0;
        img.setImageBitmap(baseBmp);
    }

    /** Every effect control: each needs an open photo. */
    public void effect(View v) {
        // This check comes before the switch, so a click without a photo changes nothing, not even
        // rotDegree.
        if (baseBmp == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.grey: new blackTask(this).execute(); break;
            case R.id.blur: new blurTask(this).execute(); break;
            case R.id.diffuse: new diffuseTask(this).execute(); break;
            case R.id.emboss: new embossTask(this).execute(); break;
            case R.id.glow: new glowTask(this).execute(); break;
            case R.id.noise: new noiseTask(this).execute(); break;
            case R.id.oil: new oilTask(this).execute(); break;
            case R.id.sketch: new sketchTask(this).execute(); break;
            case R.id.solarize: new solarizeTask(this).execute(); break;
            case R.id.mirror_vertical:
            case R.id.mirror_horizontal:
                mirMode = v.getId() == R.id.mirror_vertical ? 1 : 2;
                new mirTask(this).execute();
                break;
            case R.id.rotate:
                rotDegree += 90;
                new rotTask(this).execute();
                break;
            // Any control not matched above lands here and must be a Button, because its text is
            // what sepiaTask receives.
            default:
                // The sepia controls: each carries its tone's R.string name.
                new sepiaTask(this).execute(((Button) v).getText().toString());
        }
    }
}
