/*
 * Applies a solarize effect in the background to mirTask.newBmp1 if set, or else to
 * MainActivity.baseBmp. The picture is read into an int array, and exact opaque red pixels are
 * swapped for yellow. SolarizeFilter then processes the array, and its output becomes a new
 * ARGB_8888 bitmap of the same size. A blocking progress dialog surrounds the work until
 * onPostExecute shows the static newBmp.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import ru.photoeditor.filtres.SolarizeFilter;

public class solarizeTask extends AsyncTask<String, String, String>{
	ProgressDialog PD;
	private Context myctx;
	public static Bitmap newBmp;
	public static Boolean bmflag = false;
	int[] pixels,filtered;

	public solarizeTask(Context ctx)
	{
		this.myctx = ctx;
	}
	@Override
	protected String doInBackground(String... par) {
		bmflag = true;
		SolarizeFilter filter=new SolarizeFilter();
		if(mirTask.newBmp1 == null)
		{
			// The array holds one int per pixel, so a 100x50 picture needs 5000 entries.
			pixels=new int[MainActivity.baseBmp .getWidth()*MainActivity.baseBmp.getHeight()];

			// Offset 0 and a stride equal to the width pack rows back to back, so pixel (x, y)
			// lands at index y*width + x. createBitmap reads that layout back with the same width.
			MainActivity.baseBmp.getPixels(pixels, 0, MainActivity.baseBmp.getWidth(), 0,0,  MainActivity.baseBmp.getWidth(),  MainActivity.baseBmp.getHeight());
			for (int i = 0; i < pixels.length; i++) {
				if(pixels[i]==Color.RED)
				{
					pixels[i]=Color.YELLOW;
				}
			}
			final int cols =MainActivity.baseBmp.getWidth() ;
			final int rows = MainActivity.baseBmp.getHeight();
			filtered=filter.filter(pixels,cols,rows);
			newBmp=Bitmap.createBitmap(filtered, MainActivity.baseBmp.getWidth(),  MainActivity.baseBmp.getHeight(), Bitmap.Config.ARGB_8888);
		}else
		{
			pixels=new int[mirTask.newBmp1.getWidth()*mirTask.newBmp1.getHeight()];
			mirTask.newBmp1.getPixels(pixels, 0, mirTask.newBmp1.getWidth(), 0,0,  mirTask.newBmp1.getWidth(),  mirTask.newBmp1.getHeight());
			for (int i = 0; i < pixels.length; i++) {
				if(pixels[i]==Color.RED)
				{
					pixels[i]=Color.YELLOW;
				}
			}
			final int cols =mirTask.newBmp1.getWidth() ;
			final int rows = mirTask.newBmp1.getHeight();
			filtered=filter.filter(pixels,cols,rows);
			newBmp=Bitmap.createBitmap(filtered,  mirTask.newBmp1.getWidth(),  mirTask.newBmp1.getHeight(), Bitmap.Config.ARGB_8888);

		}
		return null;
    }
	
    @Override
    protected void onPostExecute(String  a) {
    	MainActivity.img.setImageBitmap(newBmp);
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
}
