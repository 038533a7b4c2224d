/*
 * Animates a closed polygon of points in a Swing window by applying an affine transform to every
 * point each tick and drawing the result onto a persistent image, so faint strokes pile up into a
 * pattern. The point array m comes from BaseMatrix, and go drives the loop: it builds tm from
 * BaseMatrix's effect and translation matrices, drifts the center, then doMultiplaction transforms
 * m in place and calls drawLine. The fields m, tm, col, the center and the drift dx, dy are shared
 * state changed by these methods on the loop thread.
 */
package linearTransform;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class MatixDrawing {

	public static void main(String[] args) {
		MatixDrawing t = new MatixDrawing();
		t.go();
	}
	
	public final JFrame frame = new JFrame("tegneren");
	private BufferedImage bi;
	private ImageIcon icon;
	
	
	private double[][] m;
	private double[][] tm;
	
	private int step = 5;	
	private int noOfSteps = 45;
	/**
	 * Every pulse ticks goOut flips and a new angle and stretch are drawn, and after 8 pulses
	 * (4800 ticks) the picture is wiped and restarted.
	 */
	int pulse = 600;
	int counter;
	
	
	private long delay = 3; 
	private boolean debug = true;
	private int border = 200;
	int width = 1600;
	int height = 800;
	double centerX = width/3;
	double centerY = height/3;
	
	private BaseMatrix bm;
	private Color[] col;
	private boolean doStuff;
	
	private double dx;
	private double dy;

		
	
	public MatixDrawing() {		
		// The image sits behind the label, so drawing into it and repainting the frame shows each
		// new step.
		bi = new BufferedImage(width, height,BufferedImage.TYPE_INT_ARGB_PRE);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		icon = new ImageIcon(bi);
		frame.add(new JLabel(icon));
		frame.pack();
		frame.setVisible(true);		
		bm = new BaseMatrix(this);
		m = bm.initMatrix(noOfSteps, step);
		createColors();
		clearBackground(null);
	}
	
	
	public void createRandomStart(){
		// With the defaults the center lands in x from 200 to below 1400 and y from 200 to below
		// 600, and the drift is between -0.5 and 0.5 per tick on each axis.
		centerX = (int)(border + (width-2*border) * Math.random());
		centerY = (int)(border + (height-2*border) * Math.random());
		dx = 0.5 * (1.0 - 2*Math.random());
		dy = 0.5 * (1.0 - 2*Math.random());
	}
	
	
	public void translateCenter(){
		centerX += dx; centerY +=dy;
		// Reversing the drift once the center leaves the margin makes it bounce, and the center
		// can overshoot by one step before turning.
		if(centerX < border || centerX > width-border) dx=-dx;
		if(centerY < border || centerY > height-border) dy=-dy;		
	}
	
	
	private void doMultiplaction(){
		double x,y;
		for (int i = 0; i < m.length; i++) {
			x = m[i][0];
			y = m[i][1];

			// Only the top two rows of tm are used, as a 2D affine map with the translation in
			// column 2. The old x is saved first because row 1 still needs the untransformed x.
			m[i][0] = tm[0][0] * x + tm[0][1] * y + tm[0][2];
			m[i][1] = tm[1][0] * x + tm[1][1] * y + tm[1][2];
		}
		drawLine(m);

	}
	

	private void centerFigure(){
		double x=0;
		double y=0;
		for (int i = 0; i < m.length; i++) {
			x += m[i][0];
			y += m[i][1];
		}
		x /= m.length;
		y /= m.length;
		x -= centerX;
		y -= centerY;
		out("middle x og y "+x+", "+y);
		for (int i = 0; i < m.length; i++) {	
			m[i][0] -= x;
			m[i][1] -= y;
		}	
	}
	
	
	private void SetCenter(){
		double x=0;
		double y=0;
		for (int i = 0; i < m.length; i++) {
			x += m[i][0];
			y += m[i][1];
		}	
		centerX=x/m.length;
		centerY=y/m.length;
	}
		
	
	
	void go() {
		counter=0;
		doStuff = true;
		boolean goOut=false;
		while (doStuff) {
			try {
				// After the 1.5 s pause that keeps the finished picture visible, the picture
				// starts over with new points, colours and drift.
				if (counter > pulse * 8){
					Thread.sleep(1500);
					clearBackground(null);
					createRandomStart();
					m = bm.initMatrix(noOfSteps, step);
					createColors();
					counter=0;
				}
				if(counter==0){
					goOut=true;
					bm.createAngleAndStrecth();
				}
				 else if(counter%pulse==0){
					goOut=!goOut;
					
					// A new start point and drift are taken only when switching to the inward
					// phase.
					if(!goOut) createRandomStart();
					bm.createAngleAndStrecth();
				}	
					// tm is rebuilt every tick so that the current drift is folded in.
					tm = bm.multiply(bm.effectMatrix(goOut), bm.translate(dx, dy));
					translateCenter();
					doMultiplaction();
				counter++;				
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				doStuff = false;
			}
		}
	}
	

	private void drawLine(double[][] line) {
		Graphics2D g2 = (Graphics2D) icon.getImage().getGraphics();
		RenderingHints qualityHints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		qualityHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		qualityHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		qualityHints.put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);		
		g2.setRenderingHints(qualityHints);
		// The segment into point i uses col[i-1], and the closing segment uses col of the last
		// point, so col needs at least as many entries as m has points.
		g2.setColor(col[0]);
		g2.setStroke(new BasicStroke(0.5f, BasicStroke.CAP_ROUND,	BasicStroke.JOIN_ROUND));
		double x1 = m[0][0];
		double y1 = m[0][1];	
		for (int i = 1; i < m.length; i++) {
			double x2 = m[i][0];
			double y2 = m[i][1];
			g2.drawLine((int) x1, (int) y1, (int) x2, (int) y2);
			g2.setColor(col[i]);
			x1 = x2;
			y1 = y2;
		}
		g2.drawLine((int) x1, (int) y1, (int) m[0][0], (int) m[0][1]);
		frame.repaint();
	}

	
	private void clearBackground(Graphics2D g2) {
		if (g2 == null)
			g2 = (Graphics2D) icon.getImage().getGraphics();
		// Filling with opaque black erases all accumulated strokes.
		g2.setColor(Color.BLACK);
		g2.fillRect(0, 0, bi.getWidth(), bi.getHeight());
	}
	
	
	private void createColors(){
		col = new Color[noOfSteps];
		for(int i=0;i<col.length;i++){
			// (int)(20 + Math.random()) is always 20, so each colour has alpha 20 of 255 and shows
			// only where many strokes overlap. The RGB bytes range from 0 to 254.
			int x = (int)(20+1*Math.random()) << 24 | (int)(255*Math.random())<<16 | (int)(255*Math.random()) <<8 | (int)(255*Math.random());
			col[i]=new Color(x,true);			
		}	
	}
	
	
	void out(String s) {
		if (debug)
			System.out.print(s);
	}

}
