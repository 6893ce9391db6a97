/*
 * Moves a sprite one cell per call over a byte grid 151 cells wide, where value 1 marks track. The
 * type picks the image, and frames 0 to 15 loop. When the cell ahead is out of bounds, off track
 * or blocked, move turns at right angles, tries the opposite way, and if still off track draws
 * random directions from pickDirection until track lies ahead. A caught exception ends the call
 * before the position changes.
 */
package unnamed;

import java.util.Random;

public class ToothPick extends Sprite {
	  private int dirX, dirY;
	  private byte type;

	  public ToothPick(int x, int y, byte t) {
	    // Type t uses bank image 8+t-1, so type 1 uses image 8; the 12x12 frames sit at offset
	    // 6,11 from the grid position.
	    super(8+t-1, (byte) 12, (byte) 12, 0, 0, (byte) 6, (byte) 11, (byte) 1);
	    setFrameRange((byte) 0, (byte) 15);
	    type = t;
	    posX = x;
	    posY = y;
	    pickDirection();
	  }

	  private void pickDirection() {
	    try {
	      Random random = new Random();

	      // On column 0 or 150, or after a coin flip away from rows 0 and 178, motion becomes
	      // vertical; otherwise horizontal.
	      if (posX == 0 || posX == 150 || 
	          (Math.abs(random.nextInt() % 2) != 1 && posY != 0 && posY != 178)) { //flip a coin and set the y direction or avoids x parallel options
	        dirX = 0;
	        int randInt = Math.abs(random.nextInt() % 2);
	        if (dirY == randInt)
	          dirY = -1;
	        else
	          dirY = 1;

	      }
	      else {
	        //flip a coin and set the x direction
	        if (dirX == random.nextInt() % 2)
	          dirX = -1;
	        else
	          dirX = 1;

	        dirY = 0;
	      }
	    }
	    catch (Exception e) {
	      System.out.println("pick: " + e.toString());
	    }
	  }

	  public void move(byte[] grid) {

	    try {

	      int oldDx = dirX;
	      int oldDy = dirY;

	      // Row-major cell ahead: moving right from x 10, y 2 gives 11 + 2*151 = 313.
	      int offset = posX + dirX + (posY + dirY) * 151;

	      // From a blocked cell, try down or right, then the reverse; keep the old direction if
	      // that cell isn't track or leaves the margin, and step without further checks.
	      if (GridMap.isBlocked(grid,posX,posY)) {
	        if (dirX != 0) {
	          dirX = 0;
	          dirY = 1;
	          offset = posX + dirX + (posY + dirY) * 151;
	          if (grid[offset] != 1 || posY == 177) {
	            dirY = -1;
	            offset = posX + dirX + (posY + dirY) * 151;
	          }
	        }
	        else {
	          dirY = 0;
	          dirX = 1;
	          offset = posX + dirX + (posY + dirY) * 151;
	          if (grid[offset] != 1 || posX == 149) {
	            dirX = -1;
	            offset = posX + dirX + (posY + dirY) * 151;
	          }
	        }
	        if (grid[offset] != 1 || posX + dirX < 1 || posY + dirY < 1) {
	          dirX = oldDx;
	          dirY = oldDy;
	        }
	        posX += dirX;
	        posY += dirY;
	        return;
	      }
	      boolean inBounds = true;
	      if ( (posX + dirX < 1 || posX + dirX > 149) || (posY + dirY < 1 || posY + dirY > 177))
	        inBounds = false;

	      // turn when out of bounds, off the track or blocked ahead
	      if (!inBounds || grid[offset] != 1 ||
	          GridMap.isBlocked(grid,posX + dirX, posY + dirY)) {
	        if (dirX != 0) {
	          dirX = 0;
	          dirY = 1;
	          offset = posX + dirX + (posY + dirY) * 151;
	          if (grid[offset] != 1 ||
	              GridMap.isBlocked(grid,posX + dirX, posY + dirY)) {
	            dirY = -dirY;
	            offset = posX + dirX + (posY + dirY) * 151;
	          }
	        }
	        else {
	          dirY = 0;
	          dirX = 1;
	          offset = posX + dirX + (posY + dirY) * 151;
	          if (grid[offset] != 1 ||
	              GridMap.isBlocked(grid,posX + dirX, posY + dirY)) {
	            dirX = -dirX;
	            offset = posX + dirX + (posY + dirY) * 151;
	          }
	        }
	        if (inBounds && GridMap.isBlocked(grid,posX + dirX, posY + dirY)) {
	          //we would collide corners
	          dirX = oldDx;
	          dirY = oldDy;
	          offset = posX + dirX + (posY + dirY) * 151;
	        }
	      }

	      while (grid[offset] != 1) {
	        System.out.println("move tooth pick before   offset = " + offset + " x,y = " + posX + "," + posY + " dirX,Y = " + dirX+","+dirY);
	        pickDirection();

	        offset = posX + dirX + (posY + dirY) * 151;
	      }
	      posX += dirX;
	      posY += dirY;

	      return;

	    }
	    catch (Exception e) {
	      System.out.println("============= move: " + e.toString() + " at " +
	                         posX + "," + posY + " and dir " + dirX + "," +
	                         dirY);

	    }
	  }

	  public byte getType() {
	    return type;
	  }

	  public void update() {
	    super.update();
	  }

	}
