package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The shared images. 0: the 176 by 208 frame that is drawn into and shown. 6 and 7: the pick's edge
 * and centre points. 8 and 9: the strips of tooth picks of types 1 and 2. 1 to 5 are unused.
 */
public class ImageBank {
  private static ImageBank instance;

  public Image[] images = new Image[10];

  private ImageBank() {
    images[0] = Image.createImage(176, 208);
    for (int i = 6; i <= 9; i++) {
      try {
        images[i] = Image.createImage("/" + i + ".png");
      } catch (java.io.IOException e) {
        System.out.println("image " + i + ": " + e.toString());
      }
    }
  }

  public static synchronized ImageBank getInstance() {
    if (instance == null)
      instance = new ImageBank();
    return instance;
  }
}
