/*
 * Applies the glow filter to the current picture on a background thread and shows it.
 * doInBackground reads mirTask.newBmp1 when a flip has produced one, otherwise
 * MainActivity.baseBmp. It copies that bitmap's pixels row by row, turns exact red into yellow,
 * filters them and builds an ARGB_8888 bitmap in the shared static newBmp. The modal progress
 * dialog from onPreExecute stays up until onPostExecute has put newBmp into MainActivity.img.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import ru.photoeditor.filtres.GlowFilter;

public class glowTask extends AsyncTask<String, String, String> {
    public static Bitmap newBmp = null;
    int [] filtered;
    public static Boolean bmflag = false;
    int[] pixels;
    private ProgressDialog PD;
    private Context myctx = null;

    public glowTask(Context ctx)
    {
        myctx = ctx;
    }

    @Override
    protected String doInBackground(String... par) {

        bmflag = true;
        GlowFilter Glow = new GlowFilter();
        // A flipped bitmap from mirTask is used ahead of the base image, so the glow is applied on
        // top of a flip.
        if(mirTask.newBmp1 == null)
        {
            pixels = new int[MainActivity.baseBmp.getWidth()*MainActivity.baseBmp.getHeight()];
            MainActivity.baseBmp.getPixels(pixels, 0, MainActivity.baseBmp.getWidth(), 0,0, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());

            //color the red pixels yellow
            for(int i=0;i<pixels.length;i++){
                // Only an exact match with opaque red is replaced. Near-red pixels reach the
                // filter unchanged.
                if(pixels[i] ==Color.RED){
                    pixels[i] = Color.YELLOW;
                }
            }
            filtered = Glow.filter(pixels, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());
            // createBitmap reads filtered as width*height colors in the same row-by-row order
            // getPixels produced, with index y*width + x. The filter output must therefore hold at
            // least that many values.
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
            filtered = Glow.filter(pixels,  mirTask.newBmp1.getWidth(),  mirTask.newBmp1.getHeight());
            newBmp = Bitmap.createBitmap(filtered, mirTask.newBmp1.getWidth(),  mirTask.newBmp1.getHeight(), Bitmap.Config.ARGB_8888);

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
