/*
 * Adds noise to the current picture on a background thread and shows it. doInBackground chooses
 * mirTask.newBmp1 when a flip exists, otherwise MainActivity.baseBmp. It copies that bitmap's
 * pixels, replaces exact red with yellow, passes the array through the noise filter and builds an
 * ARGB_8888 bitmap in the shared static newBmp. onPreExecute shows a modal progress dialog, and
 * onPostExecute displays newBmp in MainActivity.img and dismisses that dialog.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import ru.photoeditor.filtres.NoiseFilter;

public class noiseTask extends AsyncTask<String, String, String> {
    public static Bitmap newBmp = null;
    public static Boolean bmflag = false;
    ProgressDialog PD;
    private Context myctx = null;
    int [] filtered;
    int[] pixels;
    public noiseTask(Context ctx)
    {
        myctx = ctx;
    }

    @Override
    protected String doInBackground(String... par) {

        bmflag = true;
        NoiseFilter Noise = new NoiseFilter();
        if(mirTask.newBmp1 == null) {

            pixels = new int[MainActivity.baseBmp.getWidth()*MainActivity.baseBmp.getHeight()];
            // The array is sized width*height and filled row by row with a stride of one width, so
            // for a 3 by 2 bitmap pixel (2, 1) lands at index 1*3 + 2 = 5.
            MainActivity.baseBmp.getPixels(pixels, 0, MainActivity.baseBmp.getWidth(), 0,0, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());

            //color the red pixels yellow
            for(int i=0;i<pixels.length;i++){
                // The test compares the whole ARGB value, so a pixel must be fully opaque pure red
                // to be swapped.
                if(pixels[i] ==Color.RED){
                    pixels[i] = Color.YELLOW;
                }
            }

            filtered = Noise.filter(pixels, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());
            // The new bitmap takes the filter output in the same row order and needs at least
            // width*height entries in it.
            newBmp = Bitmap.createBitmap(filtered, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight(), Bitmap.Config.ARGB_8888);

        }
        else
        {
            pixels = new int[mirTask.newBmp1.getWidth()*mirTask.newBmp1.getHeight()];
            mirTask.newBmp1.getPixels(pixels, 0, mirTask.newBmp1.getWidth(), 0,0, mirTask.newBmp1.getWidth(), mirTask.newBmp1.getHeight());
            //color the red pixels yellow
            for(int i=0;i<pixels.length;i++){
                if(pixels[i] ==Color.RED){
                    pixels[i] = Color.YELLOW;
                }
            }
            filtered = Noise.filter(pixels, mirTask.newBmp1.getWidth(), mirTask.newBmp1.getHeight());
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
