package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Spinning wireframe pick drawn as point images on a 151 by 179 grid stored row by row, so cell
 * (x, y) is at index x + y * 151.
 */
public class ToothPickScene {
	  /**x direction of new draw offset, steps per frame of pick motion*/
	  private int stepX;
	  /**y direction of new draw offset, steps per frame of pick motion*/
	  private int stepY;
	  /**zoom factor of the pick in fixed point*/
	  private long scale;
	  /**position of the pick on the grid*/
	  private int posX,posY;
	  /**screen bounds of the last drawn pick*/
	  public int minX, minY, maxX, maxY;
	  /**3D coordinates of the points which make up the pick*/
	  private Point3D[] points;
	  /**1024 possible values ie 0-a full rotation. Angle step per frame of each rotation*/
	  private int spinX, spinY, spinZ;
	  /**1024 possible values ie 0-a full rotation. Current angle of each rotation*/
	  private int angleX, angleY, angleZ;
	  /**number of points making up the pick*/
	  private static final byte POINT_COUNT = 45;
	  private static final int SCALE_LIMIT = 70;
	  private static final int SUB_STEPS = 4;
	  /**graphic representations of a pick point*/
	  private Image[] images;
	  /**combined rotation and zoom matrix*/
	  private long[][] rotation;
	  private long[][] partialRotation;
	  private long[][] stageRotation;
	  
	  /**random source for motion and spin*/
	  private Random random;
	  /**if collision detected this is set true*/
	  private boolean hit;

	  /**Lookup table for sine calls in fixed point*/
	  private int[] sineTable = { 0, 401, 804, 1205, 1608, 2009, 2411, 2813, 3215, 3616, 4018, 4419, 4820, 5221, 5622, 6022,
	      6423, 6823, 7223, 7622, 8022, 8420, 8819, 9217, 9615, 10013, 10410, 10807, 11203, 11599, 11994, 12390,
	      12785, 13179, 13572, 13966, 14358, 14750, 15141, 15533, 15923, 16312, 16702, 17090, 17478, 17866, 18252,
	      18638, 19023, 19408, 19791, 20174, 20557, 20938, 21319, 21698, 22077, 22456, 22833, 23209, 23585, 23960,
	      24333, 24706, 25078, 25449, 25820, 26189, 26557, 26924, 27290, 27655, 28019, 28382, 28744, 29105, 29465,
	      29823, 30180, 30537, 30892, 31246, 31599, 31951, 32301, 32650, 32998, 33346, 33691, 34035, 34378, 34720,
	      35060, 35400, 35737, 36073, 36409, 36742, 37075, 37406, 37735, 38063, 38389, 38714, 39038, 39360, 39682,
	      40001, 40319, 40634, 40949, 41262, 41574, 41884, 42193, 42500, 42805, 43108, 43411, 43711, 44010, 44307,
	      44603, 44896, 45189, 45479, 45767, 46054, 46339, 46623, 46905, 47185, 47463, 47739, 48014, 48286, 48558,
	      48826, 49094, 49359, 49623, 49885, 50144, 50402, 50659, 50912, 51165, 51415, 51663, 51910, 52154, 52397,
	      52637, 52876, 53112, 53347, 53580, 53810, 54038, 54265, 54489, 54712, 54932, 55150, 55367, 55581, 55793,
	      56002, 56210, 56416, 56620, 56821, 57020, 57217, 57413, 57605, 57796, 57984, 58170, 58354, 58537, 58716,
	      58894, 59069, 59242, 59413, 59581, 59748, 59912, 60073, 60233, 60391, 60545, 60699, 60849, 60997, 61143,
	      61287, 61427, 61566, 61703, 61838, 61969, 62099, 62226, 62351, 62474, 62595, 62713, 62828, 62941, 63052,
	      63160, 63266, 63370, 63471, 63570, 63667, 63760, 63852, 63942, 64029, 64113, 64195, 64275, 64352, 64427,
	      64500, 64569, 64637, 64702, 64764, 64825, 64882, 64938, 64991, 65041, 65090, 65135, 65178, 65219, 65257,
	      65293, 65326, 65357, 65385, 65411, 65434, 65455, 65474, 65490, 65503, 65514, 65523, 65529, 65533, 65536 };


	/**
	 * Builds 45 points: a 16-point square outline at z = -2, another at z = 2, 12 connector points
	 * along the four corner edges, and one center point using image 1. All other points use image
	 * 0.
	 */
	public ToothPickScene() {

		posY = 24;
		posX = 24;
		rotation = new long[3][3];
		partialRotation = new long[3][3];
		stageRotation = new long[3][3];
		random = new Random();
		images = new Image[2];
		try {
			images[0] = ImageBank.getInstance().images[6];
			images[1] = ImageBank.getInstance().images[7];
		} catch (Exception e) {
		}
		// The loops below fill exactly POINT_COUNT entries (16 + 16 + 12 + 1 = 45), so a change of
		// shape must update that constant.
		points = new Point3D[POINT_COUNT];
		int p = 0;
		// pairs of ends
		for (int x = -2; x <= 2; x++) {
			points[p] = new Point3D(x, -2, -2, (byte) 0);
			p++;
		}
		for (int x = -2; x <= 2; x++) {
			points[p] = new Point3D(x, 2, -2, (byte) 0);
			p++;
		}
		for (int y = -1; y <= 1; y++) {
			points[p] = new Point3D(-2, y, -2, (byte) 0);
			p++;
		}

		for (int y = -1; y <= 1; y++) {
			points[p] = new Point3D(2, y, -2, (byte) 0);
			p++;
		}
		for (int x = -2; x <= 2; x++) {
			points[p] = new Point3D(x, -2, 2, (byte) 0);
			p++;
		}
		for (int x = -2; x <= 2; x++) {
			points[p] = new Point3D(x, 2, 2, (byte) 0);
			p++;
		}

		for (int y = -1; y <= 1; y++) {
			points[p] = new Point3D(-2, y, 2, (byte) 0);
			p++;
		}
		for (int y = -1; y <= 1; y++) {
			points[p] = new Point3D(2, y, 2, (byte) 0);
			p++;
		}
		// connectors on corners
		for (int z = -1; z <= 1; z++) {
			points[p] = new Point3D(-2, -2, z, (byte) 0);
			p++;
		}
		for (int z = -1; z <= 1; z++) {
			points[p] = new Point3D(-2, 2, z, (byte) 0);
			p++;
		}
		for (int z = -1; z <= 1; z++) {
			points[p] = new Point3D(2, -2, z, (byte) 0);
			p++;
		}
		for (int z = -1; z <= 1; z++) {
			points[p] = new Point3D(2, 2, z, (byte) 0);
			p++;
		}
		// center point
		points[p] = new Point3D(0, 0, 0, (byte) 1);

		// set scale factor
		scale = FixedMath.fixed(1, 0, 5000);

		// get random spin rates and set rotation angle to zeros.
		spinX = randomSpin();
		spinY = randomSpin();
		spinZ = randomSpin();
		angleX = 0;
		angleY = 0;
		angleZ = 0;

	}

	/** random spin rate for the pick*/
	private int randomSpin() {
		// Yields 0 to 4 angle steps per frame, where 0 leaves that axis still.
		return Math.abs(random.nextInt()) % 100 / 20;
	}

	/** random left right or forward backward direction*/
	private int randomDirection(Random r) {
		int sign;
		if (Math.abs(r.nextInt() % 2) == 0)
			sign = 1;
		else
			sign = -1;
		// r.nextInt() % 4 + 1 lies in -2..4, so its absolute value is 0..4. The zero case is
		// bumped to 1, so the result is never 0 and its size is at most 4.
		int d = Math.abs(r.nextInt() % 4 + 1) * sign;
		if (d == 0)
			d++;
		return d;
	}

	/** tries to place the pick in an open space.*/
	public void findStart(byte[] grid) {
		int y = 0, x = 0;

		// Tests cell (0, 0) first and keeps the current position if it is open. Otherwise it tries
		// random cells until one holds 0, so the grid needs at least one open cell or this never
		// returns.
		while (grid[x + y * 151] != 0) {
			posX = x = Math.abs(random.nextInt() % 151);
			posY = y = Math.abs(random.nextInt() % 179);
		}
		stepX = randomDirection(random);
		stepY = randomDirection(random);

	}

	/** handles pick motion and rotation*/
	public void step(byte[] grid, boolean fixedPos) {

		// With fixedPos the pick stays in place but still spins.
		if (!fixedPos) {
			if (grid == null) {
				// Without a grid only the bounds matter. Each retry also draws new spin rates, so
				// the spin changes whenever the pick bounces.
				while (posX + stepX < 0 || posX + stepX >= 151 || posY + stepY < 0 || posY + stepY >= 179) {
					stepX = randomDirection(random);
					stepY = randomDirection(random);
					spinX = randomSpin();
					spinY = randomSpin();
					spinZ = randomSpin();
				}
				posX = posX + stepX;
				posY = posY + stepY;
			} else {
				// After 10000 failed direction draws, every further retry relocates the pick with
				// findStart, which also picks new steps.
				int c = 10000;
				while (posX + stepX < 0 || posX + stepX >= 151 || posY + stepY < 0 || posY + stepY >= 179
						|| grid[posX + stepX + (posY + stepY) * 151] != 0) {
					stepX = randomDirection(random);
					stepY = randomDirection(random);
					spinX = randomSpin();
					spinY = randomSpin();
					spinZ = randomSpin();
					if (--c < 0)
						findStart(grid);
				}
				posX = posX + stepX;
				posY = posY + stepY;
			}
		}
		// Angles wrap into 0..1023, the range sine() accepts.
		angleX = (angleX + spinX) % 1024;
		angleY = (angleY + spinY) % 1024;
		angleZ = (angleZ + spinZ) % 1024;
	}

	/**returns sine look up table value*/
	public long sine(int face) {
		// face must be in 0..1023. sineTable is a quarter wave of 257 entries ending at the peak.
		// The second quarter reads it backwards and the lower half negates the upper half.
		if (face < 256) {
			return sineTable[face];
		}
		if (face < 512) {
			return sineTable[512 - face];
		}
		if (face < 768) {
			return -sineTable[face - 512];
		}
		return -sineTable[1024 - face];
	}

	/** render the pick for this frame of animation*/
	public void render(Graphics g, byte[] grid) {
 
		long cosZ, cosY, cosX, sinX, sinY, sinZ, one;
		int i, j;
		Point3D p;
		one = FixedMath.fixed(1, 1, 0);

		hit = false;

		// Animation step 1/4 get sine and cosine values used to rotate the pick

		sinX = sine(angleX);
		sinY = sine(angleY);
		sinZ = sine(angleZ);
		// Cosine is read as sine a quarter turn (256 steps) ahead.
		cosX = sine((angleX + 256) % 1024);
		cosY = sine((angleY + 256) % 1024);
		cosZ = sine((angleZ + 256) % 1024);

		// Bounds start inverted so the drawn points replace them.
		maxX = maxY = 0;

		minX = Integer.MAX_VALUE;
		minY = Integer.MAX_VALUE;
		long[][] rotationZ = new long[3][3];
		long[][] rotationY = new long[3][3];
		long[][] rotationX  = new long[3][3];
		long[][] zoom  = new long[3][3];
		
		// extract rotate and zoom to local vars
		rotationZ[0][0] = cosZ;
		rotationZ[0][1] = -sinZ;
		rotationZ[0][2] = 0;
		
		rotationZ[1][0] = sinZ;
		rotationZ[1][1] = cosZ;
		rotationZ[1][2] = 0;
		
		rotationZ[2][0] = 0;
		rotationZ[2][1] = 0;
		rotationZ[2][2] = one;

		rotationY[0][0] = cosY;
		rotationY[0][1] = 0;
		rotationY[0][2] = -sinY;
		
		rotationY[1][0] = 0;
		rotationY[1][1] = one;
		rotationY[1][2] = 0;
		
		rotationY[2][0] = sinY;
		rotationY[2][1] = 0;
		rotationY[2][2] = cosY;

		rotationX[0][0] = one;
		rotationX[0][1] = 0;
		rotationX[0][2] = 0;
		
		rotationX[1][0] = 0;
		rotationX[1][1] = cosX;
		rotationX[1][2] = -sinX;
		
		rotationX[2][0] = 0;
		rotationX[2][1] = sinX;
		rotationX[2][2] = cosX;
		
		zoom[0][0] = scale;
		zoom[0][1] = 0;
		zoom[0][2] = 0;
		
		zoom[1][0] = 0;
		zoom[1][1] = scale;
		zoom[1][2] = 0;
		
		zoom[2][0] = 0;
		zoom[2][1] = 0;
		zoom[2][2] = scale;
		
		// multiply out the axis rotations
		for (i = 0; i < 3; i++) {
			for (j = 0; j < 3; j++) {
				partialRotation[i][j] = FixedMath.multiply(rotationZ[i][0], rotationY[0][j]) + FixedMath.multiply(rotationZ[i][1], rotationY[1][j])
						+ FixedMath.multiply(rotationZ[i][2], rotationY[2][j]);
			}
		}

		// the next sub step
		for (i = 0; i < 3; i++) {
			for (j = 0; j < 3; j++) {
				stageRotation[i][j] = FixedMath.multiply(partialRotation[i][0], rotationX[0][j]) + FixedMath.multiply(partialRotation[i][1], rotationX[1][j])
						+ FixedMath.multiply(partialRotation[i][2], rotationX[2][j]);
			}
		}

		// final sub step
		for (i = 0; i < 3; i++) {
			for (j = 0; j < 3; j++) {
				rotation[i][j] = FixedMath.multiply(stageRotation[i][0], zoom[0][j]) + FixedMath.multiply(stageRotation[i][1], zoom[1][j]) + FixedMath.multiply(stageRotation[i][2], zoom[2][j]);
			}
		}

		// run through list of points. Step 2/4

		for (i = 0; i < POINT_COUNT; i++) {
			p = points[i];

			// this is the rotation and scaling
			p.rx = FixedMath.multiply(p.x, rotation[0][0]) + FixedMath.multiply(p.y, rotation[0][1]) + FixedMath.multiply(p.z, rotation[0][2]);
			 p.ry = FixedMath.multiply(p.x, rotation[1][0]) + FixedMath.multiply(p.y, rotation[1][1]) + FixedMath.multiply(p.z, rotation[1][2]);
			p.depth = FixedMath.multiply(p.x, rotation[2][0]) + FixedMath.multiply(p.y, rotation[2][1]) + FixedMath.multiply(p.z, rotation[2][2]);

		}
		// step 3/4
		sortByDepth();

		// step 4/4
		long m = 0;
		for (i = 0; i < POINT_COUNT; i++) {
			Point3D pt = points[i];

			// Perspective factor derived from the rotated depth of this point.
			m = pt.depth + FixedMath.fixed(1, 2, 0);
			m = FixedMath.multiply((FixedMath.fixed(1, 0, 5500) + FixedMath.divide(m, FixedMath.fixed(1, 6, 0))), FixedMath.fixed(1, 6, 0));

			// perspective projection, then translation to the pick position
			int x1 = FixedMath.toInt(FixedMath.multiply(pt.rx, m)) + posX + 12;
			int y1 = FixedMath.toInt(FixedMath.multiply(pt.ry, m)) + posY + 17;
			//
			if (x1 < minX) {
				minX = x1;
			}
			if (x1 > maxX) {
				maxX = x1;
			}

			if (y1 < minY) {
				minY = y1;
			}
			if (y1 > maxY) {
				maxY = y1;
			}

			g.drawImage(images[pt.imageIndex], x1, y1, Graphics.TOP | Graphics.LEFT);
			// check the point's edges for collision with map
			checkCollision(x1, y1, grid);
		}

	}

	/** check the boundaries of the pick for collision with the map
	 * If so set hit flag.
	 * */
	private void checkCollision(int x, int y, byte[] grid) {
		// Box of 6 by 6 cells measured from the grid position. Its four edges are scanned for
		// cells holding 2, and the first match sets hit and returns.
		int smallX = x - 12;
		int smallY = y - 17;
		int bigX = smallX + 6;
		int bigY = smallY + 6;

		// Horizontal edges clamp x to 1..149, exclude the bigX column and skip rows outside
		// 1..178.
		if (smallX < 0)
			smallX = 1;
		if (bigX >= 150)
			bigX = 149;

		if (smallY > 0 && smallY < 179) {
			int p = smallY * 151;
			for (int h = smallX; h < bigX; h++) {
				if (grid[p + h] == 2) {
					hit = true;
					return;
				}
			}
		}
		if (bigY > 0 && bigY < 179) {
			int p = bigY * 151;
			for (int h = smallX; h < bigX; h++) {
				if (grid[p + h] == 2) {
					hit = true;
					return;
				}
			}
		}
		// Vertical edges restore the unclamped x, skip columns outside 1..150 and clamp y instead.
		smallX = x - 12;
		bigX = smallX + 6;

		if (smallY < 0)
			smallY = 1;
		if (bigY >= 178)
			bigY = 177;

		int p;
		if (smallX > 0 && smallX < 151) {
			p = smallY * 151 + smallX;
			for (int w = smallY; w < bigY; w++) {
				if (grid[p] == 2) {
					hit = true;
					return;
				}
				p += 151;
			}

		}
		if (bigX > 0 && bigX < 151) {

			p = smallY * 151 + bigX;
			for (int w = smallY; w < bigY; w++) {
				if (grid[p] == 2) {
					hit = true;
					return;
				}
				p += 151;
			}

		}

	}

	/**basic selection sort of fixed point values*/
	private void sortByDepth() {
		// The result is in ascending depth.
		int i, k;
		long m = 0;
		int minIndex = 0;

		try {
			for (i = 0; i < POINT_COUNT - 1; i++) {

				minIndex = i;
				m = points[i].depth;

				for (k = i + 1; k < POINT_COUNT; k++) {

					if (points[k].depth < (m)) {
						minIndex = k;
						m = points[k].depth;
					}
				}
				if (minIndex != i) {

					Point3D c3d = points[i];
					points[i] = points[minIndex];
					points[minIndex] = c3d;

				}

			}
		} catch (Exception e) {
		}

	}

	/**return true once if collision else false*/
	public boolean consumeCollision() {
		// hit is also cleared at the start of every render, so this reports only collisions found
		// by the latest render, and only once.
		boolean temp = hit;
		hit = false;
		return temp;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	/**
	 * scale is reset to its base before the level term is added, so repeated calls do not
	 * compound.
	 */
	public void setScale(int level) {
		scale = FixedMath.fixed(1, 0, 5000);
		scale += FixedMath.multiply(FixedMath.divide(FixedMath.fixed(1, level, 0), FixedMath.fixed(1, 40, 0)), scale);
	}
}
