package com.melvanor.customewidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws a tile with the first letter of a name on a colour picked by a key; the same key always
 * gives the same colour.
 */
public class LetterTileProvider {

	private static final int[] COLORS = { 0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LetterTileProvider(Context context) {
		paint.setColor(Color.WHITE);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * key and displayName must not be null.
	 */
	public Bitmap getLetterTile(String displayName, String key, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// hashCode may be negative, so the remainder lies in -5..5; abs makes it an index, e.g. -7
		// % 6 = -1 gives COLORS[1].
		canvas.drawColor(COLORS[Math.abs(key.hashCode() % COLORS.length)]);
		// An empty name gives a tile with no letter.
		String letter = displayName.isEmpty() ? "" : displayName.substring(0, 1).toUpperCase();
		paint.setTextSize(height / 2f);
		// ascent is negative, so this baseline centres the glyph's height on height / 2.
		canvas.drawText(letter, width / 2f, (height - paint.ascent() - paint.descent()) / 2f, paint);
		return bitmap;
	}
}
