/*
 * Embosses the current picture on a background thread and shows it. doInBackground first filters
 * MainActivity.baseBmp. Then, in either branch, it reads the pixels again from mirTask.newBmp1
 * when a flip exists or from baseBmp otherwise, recolors exact red to yellow, runs the emboss
 * filter and builds the ARGB_8888 result in the shared static newBmp. The pixels and filtered
 * fields hold the working arrays between these steps. onPostExecute shows newBmp in
 * MainActivity.img and then closes the progress dialog opened in onPreExecute.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import ru.photoeditor.filtres.EmbossFilter;

/**
 * The class has no public modifier, so only classes in this package can create and start it.
 */
class embossTask extends AsyncTask<String, String, String> {
    public static Bitmap newBmp = null;
    public static Boolean bmflag = false;
    ProgressDialog PD;
    int[] pixels;
    int [] filtered;
    private Context myctx = null;

    public embossTask(Context ctx)
    {
        myctx = ctx;
    }

    @Override
    protected String doInBackground(String... par) {

        bmflag = true;
        // A single filter instance serves every filter call made during this run.
        EmbossFilter emboss = new EmbossFilter();
        pixels = new int[MainActivity.baseBmp.getWidth()*MainActivity.baseBmp.getHeight()];
        MainActivity.baseBmp.getPixels(pixels, 0, MainActivity.baseBmp.getWidth(), 0,0, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());

        //color the red pixels yellow
        for(int i=0;i<pixels.length;i++){
            if(pixels[i] ==Color.RED){
                pixels[i] = Color.YELLOW;
            }
        }
        filtered = emboss.filter(pixels, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());
        // Each branch reassigns both pixels and filtered before building newBmp, so the output
        // comes only from the bitmap chosen here. A flipped image from mirTask is used ahead of
        // the base image.
        if(mirTask.newBmp1 == null)
        {
            pixels = new int[MainActivity.baseBmp.getWidth()*MainActivity.baseBmp.getHeight()];
            MainActivity.baseBmp.getPixels(pixels, 0, MainActivity.baseBmp.getWidth(), 0,0, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());

            //color the red pixels yellow
            for(int i=0;i<pixels.length;i++){
                if(pixels[i] ==Color.RED){
                    pixels[i] = Color.YELLOW;
                }
            }
            filtered = emboss.filter(pixels, MainActivity.baseBmp.getWidth(), MainActivity.baseBmp.getHeight());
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
            filtered = emboss.filter(pixels, mirTask.newBmp1.getWidth(), mirTask.newBmp1.getHeight());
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
        super.onPreExecute();
        PD = new ProgressDialog(myctx);
        PD.setTitle("Please Wait..");
        PD.setMessage("Applying Effect...");
        PD.setCancelable(false);
        PD.show();
    }
}
