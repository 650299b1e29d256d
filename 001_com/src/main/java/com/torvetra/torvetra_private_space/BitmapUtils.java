/*
 * Composites a bitmap onto opaque white and returns a new ARGB_8888 copy: flattenOnWhite reads the
 * pixels row by row into an array whose stride is the width, and each channel is blended with that
 * pixel's alpha; a null input returns null.
 */
package com.torvetra.torvetra_private_space;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapUtils {
  public static Bitmap flattenOnWhite(Bitmap bm) {
    if (bm == null) {
      return null;
    }

    int width = bm.getWidth();
    int height = bm.getHeight();
    int pixelCount = width * height;
    int[] pixels = new int[pixelCount];

    int index = 0;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++, index++) {
        pixels[index] = blendPixelWithWhite(bm.getPixel(x, y));
      }
    }
    return Bitmap.createBitmap(pixels , width, height, Bitmap.Config.ARGB_8888);
  }

  private static int blendPixelWithWhite(int pixel) {
    int a = Color.alpha(pixel);
    int r = Color.red(pixel);
    int g = Color.green(pixel);
    int b = Color.blue(pixel);

    return Color.rgb(blendChannel(r, a), blendChannel(g, a), blendChannel(b, a));
  }

  private static int blendChannel(int v, int a) {
    // Integer form of v*a/255 + (255 - a): v=200, a=128 gives 100 + 127 = 227; a=0 gives white
    // 255, and a=255 keeps v.
    int result = v * a / 255 + 0xff - a;

    return result > 0xff ? 0xff : result;
  }
}
