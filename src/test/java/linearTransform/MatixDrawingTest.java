/*
 * Runs go on its own thread for one second, interrupts it, then counts the pixels of the image in
 * the frame's first label, expecting over 500 coloured pixels and more black ones than coloured.
 */
package linearTransform;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.Test;

public class MatixDrawingTest {

	@Test
	public void goDrawsColouredLinesOnBlack() throws Exception {
		MatixDrawing t = new MatixDrawing();
		Thread runner = new Thread(t::go);
		runner.start();
		Thread.sleep(1000);
		runner.interrupt();
		runner.join();
		JLabel label = (JLabel) t.frame.getContentPane().getComponent(0);
		BufferedImage picture = (BufferedImage) ((ImageIcon) label.getIcon()).getImage();
		int black = 0, coloured = 0;
		for (int x = 0; x < picture.getWidth(); x++) {
			for (int y = 0; y < picture.getHeight(); y++) {
				// Masking off alpha means only an RGB value of zero counts as black.
				if ((picture.getRGB(x, y) & 0xFFFFFF) == 0) black++;
				else coloured++;
			}
		}
		t.frame.dispose();
		assertTrue("coloured " + coloured, coloured > 500);
		assertTrue("black " + black, black > coloured);
	}

}
