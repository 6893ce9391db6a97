/*
 * Checks that GameCanvas.paint copies bank image 0 onto the given graphics.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameCanvasTest {
  @BeforeClass
  public static void device() {
    Emulator.start();
  }

  @Test
  public void paintShowsTheFrame() {
    Graphics frame = ImageBank.getInstance().images[0].getGraphics();
    frame.setColor(0x0000FF);
    frame.fillRect(0, 0, 176, 208);
    // A red bottom right pixel on a blue frame shows that the copy lands unshifted and covers all
    // 176 by 208 pixels.
    frame.setColor(0xFF0000);
    frame.fillRect(175, 207, 1, 1);
    Image screen = Image.createImage(176, 208);
    new GameCanvas().paint(screen.getGraphics());
    assertEquals(0xFF0000FF, Emulator.pixel(screen, 0, 0));
    assertEquals(0xFFFF0000, Emulator.pixel(screen, 175, 207));
  }
}
