/*
 * Stand-in for ru.photoeditor.ConvolutionMatrix, outside code that no registry serves. Written
 * from its callers (blurTask, sketchTask): a 3x3 kernel applied to every colour channel.
 */
package ru.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ConvolutionMatrix {
    public double[][] Matrix;
    /** The weighted sum is divided by Factor. */
    public double Factor = 1;
    /** Added to each channel after the division. */
    public double Offset = 0;

    public ConvolutionMatrix(int size) {
        Matrix = new double[size][size];
    }

    public void applyConfig(double[][] config) {
        for (int row = 0; row < Matrix.length; row++) {
            System.arraycopy(config[row], 0, Matrix[row], 0, Matrix[row].length);
        }
    }

    /**
     * Each channel of a pixel becomes the kernel's weighted sum of that channel over the pixel's
     * 3x3 neighbourhood, divided by Factor, plus Offset, kept within 0..255. Alpha is kept. Past
     * the border the nearest edge pixel stands in.
     */
    public static Bitmap computeConvolution3x3(Bitmap src, ConvolutionMatrix matrix) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        src.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double r = 0, g = 0, b = 0;
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        int pixel = in[clamp(y + i - 1, height - 1) * width + clamp(x + j - 1, width - 1)];
                        double weight = matrix.Matrix[i][j];
                        r += weight * Color.red(pixel);
                        g += weight * Color.green(pixel);
                        b += weight * Color.blue(pixel);
                    }
                }
                out[y * width + x] = Color.argb(Color.alpha(in[y * width + x]),
                        channel(r, matrix), channel(g, matrix), channel(b, matrix));
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        result.setPixels(out, 0, width, 0, 0, width, height);
        return result;
    }

    private static int channel(double sum, ConvolutionMatrix matrix) {
        return clamp((int) (sum / matrix.Factor + matrix.Offset), 255);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }
}
