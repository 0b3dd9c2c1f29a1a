/*
 * Draws a RenderView onto a 400 by 150 bitmap with native graphics and boxes every pixel that is
 * exactly opaque yellow. It checks that the text is wider than 80 px, centred within 4 px of x =
 * 200, and sits on a baseline near y = 100: the top lies between 70 and 100 and the bottom between
 * 100 and 110, leaving room for descenders.
 */
package com.melbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderViewTest {

	@Test
	public void drawsYellowTextCentredOnItsBaselineAtY100() {
		Bitmap bitmap = Bitmap.createBitmap(400, 150, Bitmap.Config.ARGB_8888);
		new RenderView(RuntimeEnvironment.getApplication()).draw(new Canvas(bitmap));
		// The box starts inverted so the first match sets all four edges. If nothing matches,
		// right minus left is -400 and the width check fails.
		int left = 400, right = 0, top = 150, bottom = 0;
		for (int x = 0; x < 400; x++) {
			for (int y = 0; y < 150; y++) {
				if (bitmap.getPixel(x, y) == 0xffffff00) {
					left = Math.min(left, x);
					right = Math.max(right, x);
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
			}
		}
		assertTrue(right - left > 80);
		assertEquals(200, (left + right) / 2f, 4);
		assertTrue(top > 70 && top < 100 && bottom > 100 && bottom < 110);
	}
}
