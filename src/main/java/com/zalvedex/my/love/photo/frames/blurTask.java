/*
 * Blurs the current picture on a background thread and shows it. The source is mirTask.newBmp1
 * when a flip has produced one, otherwise MainActivity.baseBmp. The blurred bitmap goes into the
 * static newBmp, which onPostExecute puts into MainActivity.img before it closes the progress
 * dialog opened in onPreExecute.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import ru.photoeditor.ConvolutionMatrix;

public class blurTask extends AsyncTask<String, String, String> {
    public static Bitmap newBmp = null;
    public static Boolean bmflag = false;
    ProgressDialog PD;
    private Context myctx = null;

    public blurTask(Context ctx)
    {
        myctx = ctx;
    }

    @Override
    protected String doInBackground(String... par) {

        bmflag = true;
        if(mirTask.newBmp1 == null)
        {
            newBmp = applyGaussianBlur(MainActivity.baseBmp);
        }
        else
        {
            newBmp = applyGaussianBlur(mirTask.newBmp1);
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
    public static Bitmap applyGaussianBlur(Bitmap src) {
        double[][] GaussianBlurConfig = new double[][]{
                {1 , 2 , 1},
                {2 , 4 , 2},
                {1 , 2 , 1}
        };
        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(GaussianBlurConfig);
        // Factor is set to 16, the sum of the nine kernel weights 1+2+1+2+4+2+1+2+1, so the centre
        // pixel carries the largest share and the corners the smallest.
        convMatrix.Factor = 16;
        convMatrix.Offset = 0;
        return ConvolutionMatrix.computeConvolution3x3(src, convMatrix);

    }


}
