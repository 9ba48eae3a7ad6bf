/*
 * Gives the current picture a sepia tone in the background. onPreExecute shows a blocking progress
 * dialog. doInBackground picks tint factors from the effect name in par[0] and runs
 * createSepiaToningEffect on mirTask.newBmp1 if set, or else on MainActivity.baseBmp.
 * onPostExecute shows the static newBmp in MainActivity.img and closes the dialog, so every
 * instance shares the last result.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

public class sepiaTask extends AsyncTask<String, String, String>{
	ProgressDialog PD;
	private Context myctx;
	/**
	 * This is written on the worker thread and read in onPostExecute, which runs after
	 * doInBackground returns.
	 */
	public static Bitmap newBmp;
	public static Boolean bmflag = false;
	public sepiaTask(Context ctx)
	{
		this.myctx = ctx;
	}
	@Override
	protected String doInBackground(String... par) {
		// The flag is raised before any pixel work, so it is already true while the effect is
		// still being computed.
		bmflag = true;
			
		if(mirTask.newBmp1 == null)
		{
			// An unmatched par[0] leaves the static newBmp as it was, and onPostExecute shows
			// that bitmap.
			if(par[0].equals(myctx.getString(R.string.simplesepia)))
				{
					// The added offsets are depth 50 times each factor, here red +25, green +25
					// and blue +0.
					newBmp = createSepiaToningEffect(MainActivity.baseBmp, 50, .5, .5, 0.0);
				}
			else
			if(par[0].equals(myctx.getString(R.string.brightsepia)))
			{
				newBmp = createSepiaToningEffect(MainActivity.baseBmp, 50, .8, .5, 0.0);
			}
			else
			if(par[0].equals(myctx.getString(R.string.greensepia)))
			{
				newBmp = createSepiaToningEffect(MainActivity.baseBmp, 50, .5, 1.0, 0.0);
			}
			else
			if(par[0].equals(myctx.getString(R.string.redsepia)))
			{
				newBmp = createSepiaToningEffect(MainActivity.baseBmp, 50, 1.5, .6, .12);
			}
			else
			if(par[0].equals(myctx.getString(R.string.bluesepia)))
			{
				newBmp = createSepiaToningEffect(MainActivity.baseBmp, 50, .5, .87, 2.1);
			}
		}else
		{
			if(par[0].equals(myctx.getString(R.string.simplesepia)))
			{
				newBmp = createSepiaToningEffect(mirTask.newBmp1, 50, .5, .5, 0.0);
			}
			else
			if(par[0].equals(myctx.getString(R.string.brightsepia)))
			{
				newBmp = createSepiaToningEffect(mirTask.newBmp1, 50, .8, .5, 0.0);
			}
			else
			if(par[0].equals(myctx.getString(R.string.greensepia)))
			{
				newBmp = createSepiaToningEffect(mirTask.newBmp1, 50, .5, 1.0, 0.0);
			}
			else
			if(par[0].equals(myctx.getString(R.string.redsepia)))
			{
				newBmp = createSepiaToningEffect(mirTask.newBmp1, 50, 1.5, .6, .12);
			}
			else
			if(par[0].equals(myctx.getString(R.string.bluesepia)))
			{
				newBmp = createSepiaToningEffect(mirTask.newBmp1, 50, .5, .87, 2.1);
			}
		}
		return null;
    }
	
    @Override
    protected void onPostExecute(String  a) {
    	MainActivity.img.setImageBitmap(newBmp);
    	// PD is created only in onPreExecute, which AsyncTask runs before this method, so the
    	// dialog exists here.
    	PD.dismiss();
    }
    	
    @Override
    protected void onPreExecute() {
		PD= new ProgressDialog(myctx);
        PD.setTitle("Please Wait..");
        PD.setMessage("Applying Effect...");
        PD.setCancelable(false);
        PD.show();
    }
	public static Bitmap createSepiaToningEffect(Bitmap src, int depth, double red, double green, double blue) 
	{
        int width = src.getWidth();
        int height = src.getHeight();
        // Reads come from src and writes go to this mutable copy, so every pixel is computed from
        // the original values.
        Bitmap outBitmap = src.copy(src.getConfig(), true);
        for(int x=0; x<width; x++) {
            for(int y=0; y<height; y++) {
                int pixel = src.getPixel(x, y);
                
                // Get color
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                
                // Gray scale
                int gry = (int) (0.3 * r + 0.59 * g + 0.11 * b);
                // The weights 0.3, 0.59 and 0.11 sum to 1.0, so the grey value stays within 0 to
                // 255.
                r = g = b = gry;
                // With the non-negative factors used here, channels only rise, so only the upper
                // bound is clamped. For example, grey 240 with simplesepia gives r 265, clamped to
                // 255, and b 240.
                r = (int) (r + (depth * red));
                g = (int) (g + (depth * green));
                b = (int) (b + (depth * blue));

                // Color overflow
                if(r > 255) {
                    r = 255;
                }
                if(g > 255) {
                    g = 255;
                }
                if(b > 255) {
                    b = 255;
                }
                
                // The source pixel's alpha is kept, so transparency survives the effect.
                outBitmap.setPixel(x, y, Color.argb(Color.alpha(pixel), r, g, b));
            }
        }
        System.gc();
        return outBitmap;
    }
}
