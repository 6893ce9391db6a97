package unnamed;

/** Rules of the 151 by 179 grid, cell (x, y) at x + y * 151. */
public class GridMap {

  /**
   * True when none of the 8 cells around (x, y) that lie inside the grid is open (0): track that no
   * longer borders open ground.
   */
  public static boolean isBlocked(byte[] grid, int x, int y) {
    for (int j = y - 1; j <= y + 1; j++) {
      for (int i = x - 1; i <= x + 1; i++) {
        if ((i != x || j != y) && i >= 0 && i < 151 && j >= 0 && j < 179 && grid[i + j * 151] == 0)
          return false;
      }
    }
    return true;
  }
}
