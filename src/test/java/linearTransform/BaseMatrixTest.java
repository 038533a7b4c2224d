/*
 * Checks that the effect matrix keeps the centre fixed, moves a point 100 pixels from it farther
 * out or closer in depending on goOut, and that translate adds its offsets.
 */
package linearTransform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BaseMatrixTest {

	@Test
	public void effectKeepsCentreAndGrowsOrShrinksAndTranslateMoves() {
		MatixDrawing t = new MatixDrawing();
		// Only the centre coordinates are used, so the window is closed.
		t.frame.dispose();
		BaseMatrix bm = new BaseMatrix(t);
		bm.createAngleAndStrecth();
		double[][] centre = {{t.centerX}, {t.centerY}, {1}};
		double[][] point = {{t.centerX + 100}, {t.centerY}, {1}};
		double[][] kept = bm.multiply(bm.effectMatrix(true), centre);
		assertEquals(t.centerX, kept[0][0], 1e-9);
		assertEquals(t.centerY, kept[1][0], 1e-9);
		assertTrue(distance(t, bm.multiply(bm.effectMatrix(true), point)) > 100);
		assertTrue(distance(t, bm.multiply(bm.effectMatrix(false), point)) < 100);
		// (cx+100, cy) shifted by (3, -4) gives (cx+103, cy-4).
		double[][] moved = bm.multiply(bm.translate(3, -4), point);
		assertEquals(t.centerX + 103, moved[0][0], 1e-9);
		assertEquals(t.centerY - 4, moved[1][0], 1e-9);
	}

	private double distance(MatixDrawing t, double[][] p) {
		return Math.hypot(p[0][0] - t.centerX, p[1][0] - t.centerY);
	}

}
