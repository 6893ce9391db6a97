/*
 * Tests ToothPickScene from outside: step stays in the grid and, when given one, on open cells;
 * render draws inside the bounds it reports and flags a hit once; setScale replaces the scale
 * rather than multiplying it; sine mirrors about its quarter turns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ToothPickSceneTest {
  @BeforeClass
  public static void device() {
    Emulator.start();
  }

  @Test
  public void stepsStayInBoundsWithoutGridAndOnOpenCellsWithOne() {
    ToothPickScene scene = new ToothPickScene();
    for (int i = 0; i < 2000; i++) {
      scene.step(null, false);
      assertTrue(scene.getPosX() >= 0 && scene.getPosX() < 151 && scene.getPosY() >= 0 && scene.getPosY() < 179);
    }
    // only the left half is open
    byte[] grid = new byte[151 * 179];
    for (int c = 0; c < grid.length; c++)
      grid[c] = (byte) (c % 151 < 70 ? 0 : 1);
    // Only columns 0 to 69 are open, so findStart has to choose one of them.
    scene.findStart(grid);
    assertEquals(0, grid[scene.getPosX() + scene.getPosY() * 151]);
    int moved = 0;
    for (int i = 0; i < 2000; i++) {
      int x = scene.getPosX(), y = scene.getPosY();
      scene.step(grid, false);
      assertEquals(0, grid[scene.getPosX() + scene.getPosY() * 151]);
      if (x != scene.getPosX() || y != scene.getPosY()) moved++;
    }
    // Every one of the 2000 steps changed the position, so the scene never stood still while it
    // was free to move.
    assertEquals(2000, moved);
    int x = scene.getPosX(), y = scene.getPosY();
    // With true as the second argument, the position stays where it was.
    scene.step(grid, true);
    assertEquals(x, scene.getPosX());
    assertEquals(y, scene.getPosY());
  }

  @Test
  public void renderDrawsThePointsAndReportsAHitOnce() {
    ToothPickScene scene = new ToothPickScene();
    byte[] grid = new byte[151 * 179];
    scene.findStart(grid);
    Image screen = Image.createImage(176, 208);
    // A new Graphics starts out drawing in black, so this fills the whole screen black.
    screen.getGraphics().fillRect(0, 0, 176, 208);
    scene.render(screen.getGraphics(), grid);
    assertFalse(scene.consumeCollision());
    int x = scene.getPosX() + 12, y = scene.getPosY() + 17;
    // The bounds surround the position, shifted by the track's (12, 17) offset, and span under 20
    // pixels each way.
    assertTrue(scene.minX < x && x < scene.maxX && scene.minY < y && y < scene.maxY);
    assertTrue(scene.maxX - scene.minX < 20 && scene.maxY - scene.minY < 20);
    // seen face on: the edge points around, the centre point in the middle
    assertEquals(0xFFFF0000, Emulator.pixel(screen, x + 2, y + 2));
    assertEquals(0xFFFFFFFF, Emulator.pixel(screen, scene.minX, scene.minY));
    assertEquals(0xFF000000, Emulator.pixel(screen, scene.minX - 1, scene.minY - 1));

    // A 2 under the position makes the next render report a hit, which consumeCollision returns
    // once and then reports false.
    grid[scene.getPosX() + scene.getPosY() * 151] = 2;
    scene.render(screen.getGraphics(), grid);
    assertTrue(scene.consumeCollision());
    assertFalse(scene.consumeCollision());
  }

  @Test
  public void boundsEncloseEveryDrawnPointWhileItSpinsAndMoves() {
    ToothPickScene scene = new ToothPickScene();
    byte[] grid = new byte[151 * 179];
    scene.findStart(grid);
    Image screen = Image.createImage(176, 208);
    int[] argb = new int[176 * 208];
    // For 1000 frames, the box around all non-black pixels must match the reported bounds, so the
    // bounds follow every spin and move.
    for (int frame = 0; frame < 1000; frame++) {
      scene.step(grid, false);
      screen.getGraphics().fillRect(0, 0, 176, 208);
      scene.render(screen.getGraphics(), grid);
      screen.getRGB(argb, 0, 176, 0, 0, 176, 208);
      int minX = 176, minY = 208, maxX = -1, maxY = -1;
      for (int c = 0; c < argb.length; c++)
        if (argb[c] != 0xFF000000) {
          minX = Math.min(minX, c % 176);
          maxX = Math.max(maxX, c % 176);
          minY = Math.min(minY, c / 176);
          maxY = Math.max(maxY, c / 176);
        }
      // each point is a 6 by 6 image drawn from its top left corner, cut off at the screen's edge
      assertEquals(minX + "," + minY + " " + maxX + "," + maxY, scene.minX + "," + scene.minY + " "
          + Math.min(scene.maxX + 5, 175) + "," + Math.min(scene.maxY + 5, 207));
    }
  }

  @Test
  public void setScaleDoesNotCompound() {
    ToothPickScene scene = new ToothPickScene();
    byte[] grid = new byte[151 * 179];
    Image screen = Image.createImage(176, 208);
    scene.render(screen.getGraphics(), grid);
    // The width is measured at the default scale and then at scale 40: it must be more than 1.5
    // times wider, and stay the same after a second setScale(40).
    int base = scene.maxX - scene.minX;
    scene.setScale(40);
    scene.render(screen.getGraphics(), grid);
    int doubled = scene.maxX - scene.minX;
    assertTrue(doubled > base * 3 / 2);
    scene.setScale(40);
    scene.render(screen.getGraphics(), grid);
    assertEquals(doubled, scene.maxX - scene.minX);
  }

  @Test
  public void sineIsSymmetricAboutTheQuarterTurns() {
    ToothPickScene scene = new ToothPickScene();
    // These values fix a quarter turn at 256 and full amplitude at 65536, which is 1.0 in 16.16
    // fixed point.
    assertEquals(65536, scene.sine(256));
    assertEquals(-65536, scene.sine(768));
    for (int k = 1; k <= 256; k++) {
      // For example, sine(255) equals sine(257), and sine(513) is -sine(1).
      assertEquals(scene.sine(256 - k), scene.sine(256 + k));
      assertEquals(-scene.sine(k), scene.sine(512 + k));
    }
  }
}
