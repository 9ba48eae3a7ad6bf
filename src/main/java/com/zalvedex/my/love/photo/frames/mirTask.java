/*
 * Flips MainActivity.baseBmp according to MainActivity.mirMode on a background thread, keeps the
 * result in the static newBmp1 and shows it in MainActivity.img. The effect tasks check newBmp1
 * and use it in place of baseBmp once it is set. This task opens no progress dialog.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

public class mirTask extends AsyncTask<String, String, String> {
    public static Bitmap newBmp1 = null;
    private ProgressDialog PD;
    private Context myctx = null;

    public mirTask(Context ctx)
    {
        myctx = ctx;
    }

    @Override
    protected String doInBackground(String... par) {

        newBmp1 = flip(MainActivity.baseBmp, MainActivity.mirMode);
        return null;
    }

    @Override
    protected void onPostExecute(String str)
    {
        MainActivity.img.setImageBitmap(newBmp1);
    }

    @Override
    protected void onPreExecute(){
    }

    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        // Mode 1 mirrors top to bottom and mode 2 mirrors left to right. Any other mode leaves the
        // matrix as identity, so the copy comes out unflipped.
        if(type == 1){
            // flip vertical
            matrix.preScale(1.0f, -1.0f);
        } else if(type == 2){
            // flip horizontal
            matrix.preScale(-1.0f, 1.0f);
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

}
