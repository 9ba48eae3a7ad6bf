/*
 * Applies the diffuse filter to the current picture off the UI thread and shows the result.
 * doInBackground takes mirTask.newBmp1 if a flip exists, otherwise MainActivity.baseBmp, and
 * copies its pixels into an int array. It then swaps exact opaque red for yellow, filters the
 * array and rebuilds an ARGB_8888 bitmap into the shared static newBmp. onPreExecute opens a
 * non-cancelable progress dialog, and onPostExecute shows newBmp in MainActivity.img and closes
 * that dialog.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import ru.photoeditor.filtres.DiffuseFilter;

public class diffuseTask extends AsyncTask<String, String, String> {
    public static Bitmap newBmp = null;
    public static Boolean bmflag = false;
    int [] filtered;
    private ProgressDialog PD;
    private Context myctx = null;

    public diffuseTask(Context ctx)
    {
        myctx = ctx;
    }

    @Override
    protected String doInBackground(String... par) {

        bmflag = true;
        DiffuseFilter Diffuse = new DiffuseFilter();
        if(mirTask.newBmp1 == null) {

            int[] pixels = new int[MainActivity.baseBmp.getWidth() * MainActivity.baseBmp.getHeight()];
            // getPixels fills the array row by row with a stride equal to the width, so pixel (x,
            // y) sits at index y*width + x. With width 4, pixel (1, 2) is index 9.
            MainActivity.baseBmp.getPixels(pixels, 0, MainActivity.baseBmp.getWidth(), 0, 0, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());

            for (int i = 0; i < pixels.length; i++) {
                // Only pixels exactly equal to opaque pure red are swapped. Pure red has alpha and
                // red at 255 and green and blue at 0, so a red of 254 passes through unchanged.
                if (pixels[i] == Color.RED) {
                    pixels[i] = Color.YELLOW;
                }
            }
            filtered = Diffuse.filter(pixels, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());
            // createBitmap reads filtered as width*height colors in that same row order, so the
            // filter output must be at least that long.
            newBmp = Bitmap.createBitmap(filtered, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight(), Bitmap.Config.ARGB_8888);

        }
        else
        {
            int[] pixels = new int[mirTask.newBmp1.getWidth()*mirTask.newBmp1.getHeight()];
            mirTask.newBmp1.getPixels(pixels, 0, mirTask.newBmp1.getWidth(), 0,0, mirTask.newBmp1.getWidth(), mirTask.newBmp1.getHeight());

            //color the red pixels yellow
            for(int i=0;i<pixels.length;i++){
                if(pixels[i] ==Color.RED){
                    pixels[i] = Color.YELLOW;
                }
            }

            // doing filter in the background
            filtered = Diffuse.filter(pixels, mirTask.newBmp1.getWidth(), mirTask.newBmp1.getHeight());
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
