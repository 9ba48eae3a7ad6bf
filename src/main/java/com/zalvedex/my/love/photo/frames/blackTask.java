/*
 * Turns the current picture grey on a background thread and shows the result. doInBackground reads
 * mirTask.newBmp1 if a flip has produced one, otherwise MainActivity.baseBmp, and stores the grey
 * copy in the shared static newBmp. AsyncTask runs onPreExecute, then the background work, then
 * onPostExecute. onPreExecute opens a non-cancelable progress dialog, and onPostExecute puts
 * newBmp into MainActivity.img and closes that dialog.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

public class blackTask extends AsyncTask<String, String, String> {
    public static Bitmap newBmp = null;
    public static Boolean bmflag = false;
    private ProgressDialog PD;
    private Context myctx = null;

    public blackTask(Context ctx)
    {
        myctx = ctx;
    }

    @Override
    protected String doInBackground(String... par) {

        bmflag = true;
        // mirTask sets newBmp1 once a flip has run, so a flipped image is used ahead of the base
        // image.
        if(mirTask.newBmp1 == null)
        {
            newBmp = doGreyscale(MainActivity.baseBmp);
        }
        else
        {
            newBmp = doGreyscale(mirTask.newBmp1);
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

    public static Bitmap doGreyscale(Bitmap src) {
        // constant factors
        final double GS_RED = 0.299;
        final double GS_GREEN = 0.587;
        final double GS_BLUE = 0.114;


        // Pixels are written to a mutable copy with the same config, so the source bitmap is not
        // changed while it is still being read.
        Bitmap bmOut = src.copy(src.getConfig(), true);

        // pixel information
        int A, R, G, B;
        int pixel;
        // gray is the weighted sum of the three channels, truncated toward zero, and alpha is kept
        // as it was. The weights add up to 1, so gray stays within 0–255. For R=200, G=100, B=50
        // the sum is 59.8 + 58.7 + 5.7 = 124.2, so gray is 124.
        int gray;

        // get image size
        int width = src.getWidth();
        int height = src.getHeight();

        // scan through every single pixel
        for(int x = 0; x < width; ++x) {
            for(int y = 0; y < height; ++y) {
                // get one pixel color
                pixel = src.getPixel(x, y);
                // retrieve color of all channels
                A = Color.alpha(pixel);
                R = Color.red(pixel);
                G = Color.green(pixel);
                B = Color.blue(pixel);
                // take conversion up to one single value
                gray = (int)(GS_RED * R + GS_GREEN * G + GS_BLUE * B);
                // set new pixel color to output bitmap
                bmOut.setPixel(x, y, Color.argb(A, gray, gray, gray));
            }
        }

        return bmOut;
    }
}
