package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GameMIDletTest {

  /** the first whole frame read from image 0 that shows the track, the pick and both tooth picks */
  private static int[] wholeFrame() throws InterruptedException {
    Image frame = ImageBank.getInstance().images[0];
    int[] colours = {0xFF0000FF, 0xFFFFFFFF, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00};
    int[] argb = new int[176 * 208];
    for (int tries = 0; tries < 200; tries++) {
      Thread.sleep(20);
      frame.getRGB(argb, 0, 176, 0, 0, 176, 208);
      int[] sorted = argb.clone();
      Arrays.sort(sorted);
      boolean all = true;
      for (int c : colours)
        all &= Arrays.binarySearch(sorted, c) >= 0;
      if (all) return argb;
    }
    throw new AssertionError("no frame shows the track, the pick and both tooth picks");
  }

  @Test
  public void theGameDrawsMovingFrames() throws InterruptedException {
    Emulator.start("unnamed.GameMIDlet");
    int[] first = wholeFrame();
    // the track's corner at the grid's offset
    assertEquals(0xFF0000FF, first[12 + 17 * 176]);
    Thread.sleep(200);
    assertFalse(Arrays.equals(first, wholeFrame()));
  }
}
