/*
 * Tests ToothPick.move on grids with track at the top: a pick follows the border track one cell
 * per move, and leaves track that borders no open cell.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ToothPickTest {
  @BeforeClass
  public static void device() {
    Emulator.start();
  }

  /** track on the border ring and on rows up to lastTrackRow, open elsewhere */
  private static byte[] grid(int lastTrackRow) {
    byte[] grid = new byte[151 * 179];
    for (int x = 0; x < 151; x++)
      for (int y = 0; y < 179; y++)
        grid[x + y * 151] = (byte) (x < 2 || x > 148 || y <= lastTrackRow || y > 176 ? 1 : 0);
    return grid;
  }

  @Test
  public void walksTheBorderTrackRoundTheCorners() {
    byte[] grid = grid(1);
    ToothPick pick = new ToothPick(75, 1, (byte) 1);
    boolean side = false;
    for (int i = 0; i < 400; i++) {
      int x = pick.posX, y = pick.posY;
      pick.move(grid);
      // Each move changes x or y by exactly one, and the pick stays on the ring's inner line: x 1
      // or 149, or y 1 or 177.
      assertEquals(1, Math.abs(pick.posX - x) + Math.abs(pick.posY - y));
      assertTrue(pick.posX == 1 || pick.posX == 149 || pick.posY == 1 || pick.posY == 177);
      side |= pick.posY > 1;
    }
    // This is true only if the pick left row 1, which means it turned a corner.
    assertTrue(side);
  }

  @Test
  public void stepsOffBlockedTrackOntoTrackBesideOpenGround() {
    // rows 0 to 10 are track: the pick at (75, 1) borders no open cell
    byte[] grid = grid(10);
    ToothPick pick = new ToothPick(75, 1, (byte) 2);
    assertTrue(GridMap.isBlocked(grid, 75, 1));
    for (int i = 0; i < 40; i++)
      pick.move(grid);
    // After 40 moves, the pick stands on track again, but on track that borders open ground, and
    // it keeps its type.
    assertEquals(1, grid[pick.posX + pick.posY * 151]);
    assertFalse(GridMap.isBlocked(grid, pick.posX, pick.posY));
    assertEquals(2, pick.getType());
  }
}
