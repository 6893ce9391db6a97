/*
 * Checks how PixelBuffer reads the target image as 4444 ARGB shorts.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class PixelBufferTest {
  @BeforeClass
  public static void device() {
    Emulator.start();
  }

  @Test
  public void readsTargetAs4444WithOpaqueBlackCleared() {
    Image target = Image.createImage(3, 2);
    Graphics g = target.getGraphics();
    g.setColor(0x000000);
    g.fillRect(0, 0, 1, 2);
    g.setColor(0x12A4F6);
    g.fillRect(1, 0, 1, 2);
    // Column 0 is opaque black, which is F000 in 4444, yet it is expected as 0; 12A4F6 keeps each
    // channel's top four bits, giving F1AF; untouched column 2 keeps a new image's white, FFFF.
    short[] pixels = new PixelBuffer(Image.createImage(3, 1), g).getPixels();
    // only the first row: the source image is 3 by 1
    assertArrayEquals(new short[] {0, (short) 0xF1AF, (short) 0xFFFF}, pixels);
  }
}
