/*
 * Builds a random-walk polyline centred on the drawing's centre, and 3x3 homogeneous matrices that
 * rotate by a small random angle and scale about that centre. createAngleAndStrecth must run
 * before effectMatrix, which reads the angle and stretch it sets.
 */
package linearTransform;

public class BaseMatrix {

	private MatixDrawing md;
	private double angle;
	private double stretch;
	
	
	public BaseMatrix(MatixDrawing md) {
		this.md = md;
	}
	
	
	public double[][] initMatrix(int noOfSteps, int step){
		double[][] m = new double[noOfSteps][2];
		double x=0;
		double y=0;
		// Row 0 stays at the origin, and each further row adds a step-length vector in a random
		// direction.
		for (int i = 1; i < m.length; i++) {
			double a = 2 * Math.PI * Math.random();
			m[i][0] = m[i-1][0] + step * Math.cos(a);
			m[i][1] = m[i-1][1] + step * Math.sin(a);
			x += m[i][0];
			y += m[i][1];
		}
		// Shifting every point by centre minus mean puts the walk's mean on the centre; row 0 is
		// zero, so leaving it out of the sum changes nothing.
		x = md.centerX - x/m.length;
		y = md.centerY - y/m.length;
		for (int i = 0; i < m.length; i++) {
			m[i][0] += x;
			m[i][1] += y;
		}
		return m;
	}
	
	
	public void createAngleAndStrecth(){
		// The angle lies in (-0.01, 0.01] radians and the stretch in [1.001, 1.003).
		angle = 0.01 * (1.0 - 2*Math.random());
		stretch = 1.001 + 0.002 * Math.random();
	}
	
	
	public double[][] effectMatrix(boolean goOut){
		// Inward uses the inverse scale, e.g. stretch 1.002 gives about 0.998.
		double s = goOut ? stretch : 1.0/stretch;
		double cos = s * Math.cos(angle);
		double sin = s * Math.sin(angle);
		double[][] rs = {{cos, -sin, 0}, {sin, cos, 0}, {0, 0, 1}};
		return multiply(translate(md.centerX, md.centerY), multiply(rs, translate(-md.centerX, -md.centerY)));
	}
	
	
	public double[][] multiply(double[][] a, double[][] b){
		double[][] c = new double[a.length][b[0].length];
		for (int i = 0; i < c.length; i++) {
			for (int j = 0; j < c[i].length; j++) {
				// k runs over b's rows, so a needs b.length columns.
				for (int k = 0; k < b.length; k++) {
					c[i][j] += a[i][k] * b[k][j];
				}
			}
		}
		return c;
	}
	
	
	public double[][] translate(double dx, double dy){
		return new double[][] {{1, 0, dx}, {0, 1, dy}, {0, 0, 1}};
	}

}
