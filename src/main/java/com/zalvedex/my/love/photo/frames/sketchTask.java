/*
 * Gives the picture a sketch look in the background. The source is mirTask.newBmp1 if set, or else
 * MainActivity.baseBmp. doGreyscale first turns it grey, then blackSketch runs a 3x3 convolution
 * on it. The dialog from onPreExecute blocks the screen until onPostExecute shows the static
 * newBmp in MainActivity.img and dismisses the dialog.
 */
package com.zalvedex.my.love.photo.frames;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import ru.photoeditor.ConvolutionMatrix;

public class sketchTask extends AsyncTask<String, String, String>{
	ProgressDialog PD;
	private Context myctx;
	public static Bitmap newBmp;
	public static Boolean bmflag = false;
	public sketchTask(Context ctx)
	{
		this.myctx = ctx;
	}
	@Override
	protected String doInBackground(String... par) {
		bmflag = true;
		if(mirTask.newBmp1 == null)
		{
			newBmp = blackSketch(doGreyscale(MainActivity.baseBmp));
		}else
		{
			newBmp = blackSketch(doGreyscale(mirTask.newBmp1));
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
	public static Bitmap blackSketch(Bitmap src) {
		
		Bitmap bmOut = src.copy(src.getConfig(), true);

		// The centre weighs 4 and each diagonal neighbour -1, so the weights sum to zero, and the
		// four direct neighbours are ignored.
		final double[][] sharp = { { -1, 0, -1 }, { 0, 4, 0 }, { -1, 0, -1 } };

		final ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);

		convMatrix.applyConfig(sharp);

		convMatrix.Factor = 1;   
		convMatrix.Offset = 255.0;

		return (ConvolutionMatrix.computeConvolution3x3(bmOut, convMatrix));

	}

	public static Bitmap doGreyscale(Bitmap src) {

		Bitmap bmOut = src.copy(src.getConfig(),true);
		int width = src.getWidth();
		int height = src.getHeight();
		int pixel;
		int alpha;
		int r;
		int g;
		int b;
		for (int x = 0; x < width; ++x) {
			for (int y = 0; y < height; ++y) {
				pixel = src.getPixel(x, y);

				alpha = Color.alpha(pixel);
				r = Color.red(pixel);
				g = Color.green(pixel);
				b = Color.blue(pixel);
				// The luma weights 0.299, 0.587 and 0.114 sum to 1, so grey stays within 0 to 255,
				// and alpha is carried over unchanged.
				r = (int) (0.299 * r + 0.587 * g + 0.114 * b);
				g = r;
				b = r;
				pixel = Color.argb(alpha, r, g, b);

				bmOut.setPixel(x, y, pixel);
			}
		}
		return bmOut;
	}
}
