/*
 * Applies the oil filter to the current picture on a background thread and shows it.
 * doInBackground reads from mirTask.newBmp1 when a flip has produced one, otherwise from
 * MainActivity.baseBmp. It copies the pixels into an int array, turns exact red into yellow,
 * filters the array and builds an ARGB_8888 bitmap stored in the shared static newBmp.
 * onPreExecute opens a non-cancelable progress dialog, and onPostExecute sets newBmp on
 * MainActivity.img and then closes that dialog.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import ru.photoeditor.filtres.OilFilter;

public class oilTask extends AsyncTask<String, String, String> {
    public static Bitmap newBmp = null;
    public static Boolean bmflag = false;
    ProgressDialog PD;
    int[] pixels;
    int [] filtered;
    private Context myctx = null;

    public oilTask(Context ctx)
    {
        myctx = ctx;
    }

    @Override
    protected String doInBackground(String... par) {

        bmflag = true;
        OilFilter Oil = new OilFilter();
        // A flipped bitmap from mirTask is used ahead of the base image, so the oil effect is
        // applied on top of any flip.
        if(mirTask.newBmp1 == null) {
            pixels = new int[MainActivity.baseBmp.getWidth() * MainActivity.baseBmp.getHeight()];
            // Pixels are copied row by row with a stride equal to the width, so pixel (x, y) is at
            // index y*width + x. With width 5, pixel (2, 3) is at index 17.
            MainActivity.baseBmp.getPixels(pixels, 0, MainActivity.baseBmp.getWidth(), 0, 0, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());

            //color the red pixels yellow
            for (int i = 0; i < pixels.length; i++) {
                if (pixels[i] == Color.RED) {
                    pixels[i] = Color.YELLOW;
                }
            }

            filtered = Oil.filter(pixels, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());
            // The output is rebuilt at the source's width and height, and createBitmap needs
            // filtered to hold at least width*height colors.
            newBmp = Bitmap.createBitmap(filtered, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight(), Bitmap.Config.ARGB_8888);

        }
        else
        {
            pixels = new int[mirTask.newBmp1.getWidth() * mirTask.newBmp1.getHeight()];
            mirTask.newBmp1.getPixels(pixels, 0, mirTask.newBmp1.getWidth(), 0, 0, mirTask.newBmp1.getWidth(), mirTask.newBmp1.getHeight());

            //color the red pixels yellow
            for (int i = 0; i < pixels.length; i++) {
                if (pixels[i] == Color.RED) {
                    pixels[i] = Color.YELLOW;
                }
            }
            filtered = Oil.filter(pixels, mirTask.newBmp1.getWidth(), mirTask.newBmp1.getHeight());
            newBmp = Bitmap.createBitmap(filtered, mirTask.newBmp1.getWidth(), mirTask.newBmp1.getHeight(), Bitmap.Config.ARGB_8888);
        }

        return null;
    }

    @Override
    protected void onPostExecute(String str)
    {
        MainActivity.img.setImageBitmap(newBmp);
        PD.dismiss();
    }

    @Override
    protected void onPreExecute(){
        PD = new ProgressDialog(myctx);
        PD.setTitle("Please Wait..");
        PD.setMessage("Applying Effect...");
        PD.setCancelable(false);
        PD.show();
    }
}
