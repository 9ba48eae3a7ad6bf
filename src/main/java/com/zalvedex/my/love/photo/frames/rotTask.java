/*
 * Rotates MainActivity.baseBmp by MainActivity.rotDegree degrees on a background thread, stores
 * the result in the static newBmp and shows it in MainActivity.img. It then closes the progress
 * dialog opened in onPreExecute. It starts from baseBmp, not mirTask.newBmp1, and does not write
 * newBmp1.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

public class rotTask extends AsyncTask<String, String, String> {
    public static Bitmap newBmp = null;
    private ProgressDialog PD;
    private Context myctx = null;

    public rotTask(Context ctx)
    {
        myctx = ctx;
    }

    @Override
    protected String doInBackground(String... par) {

        newBmp = rotate(MainActivity.baseBmp, MainActivity.rotDegree);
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

    /**
     * With filtering on, the output bitmap is sized to fit the rotated bounds, so a 100 by 100
     * image turned 45 degrees comes back roughly 141 pixels square.
     */
    public static Bitmap rotate(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);

        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
