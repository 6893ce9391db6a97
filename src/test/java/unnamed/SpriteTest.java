package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteTest {
  private static final int[] COLOURS = {0xFF0000, 0x00FF00, 0x0000FF};

  @BeforeClass
  public static void device() {
    Emulator.start();
    // a strip of three 2 by 2 frames in an unused bank slot
    Image strip = Image.createImage(2, 6);
    for (int f = 0; f < 3; f++) {
      Graphics g = strip.getGraphics();
      g.setColor(COLOURS[f]);
      g.fillRect(0, f * 2, 2, 2);
    }
    ImageBank.getInstance().images[1] = strip;
  }

  /** the frame each draw showed, read from the colour that lands at the sprite's place */
  private static String frames(Sprite sprite, int draws) {
    Image screen = Image.createImage(176, 208);
    StringBuilder shown = new StringBuilder();
    for (int d = 0; d < draws; d++) {
      sprite.draw(screen.getGraphics());
      int c = Emulator.pixel(screen, 12, 21) & 0xFFFFFF;
      for (int f = 0; f < 3; f++)
        if (COLOURS[f] == c) shown.append(f);
      // nothing of the strip's other frames shows below the frame
      assertEquals(0xFFFFFF, Emulator.pixel(screen, 12, 23) & 0xFFFFFF);
    }
    return shown.toString();
  }

  @Test
  public void eachFrameLastsDelayPlusOneDrawsAndWraps() {
    Sprite sprite = new Sprite(1, (byte) 2, (byte) 2, 10, 20, (byte) 2, (byte) 1, (byte) 1);
    sprite.setFrameRange((byte) 0, (byte) 2);
    assertEquals("00112200", frames(sprite, 8));
    sprite.setFrameRange((byte) 1, (byte) 2);
    assertEquals("112211", frames(sprite, 6));
  }
}
