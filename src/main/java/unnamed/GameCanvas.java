package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**Canvas that draws the first bank image to the screen.
 * */
public class GameCanvas extends Canvas {

  public GameCanvas() {
    
  }

  public void paint(Graphics g) {

    // Anchor 0 is treated as TOP | LEFT, so the image starts at the corner.
    g.drawImage(ImageBank.getInstance().images[0], 0, 0, 0);
  }

  
  public void hideNotify() {
    super.hideNotify();
    repaint();
  }

}
