/*
 * Converts dp to pixels, rounding to nearest: 3dp at density 1.5 is 4.5, plus 0.5 gives 5px.
 */
package com.torvetra.trafficapply.utils;

import android.content.Context;

public class DensityUtils {

	/**
	 * dp转换为px
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
