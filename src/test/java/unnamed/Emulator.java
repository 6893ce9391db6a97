package unnamed;

import org.microemu.app.Headless;

/** Starts MicroEmulator's device without a window, as images need it. */
class Emulator {
  private static boolean started;

  static synchronized void start(String... midlet) {
    if (started) return;
    String[] args = new String[2 + midlet.length];
    args[0] = "--appclassloader";
    args[1] = "system";
    System.arraycopy(midlet, 0, args, 2, midlet.length);
    Headless.main(args);
    started = true;
  }

  /** the ARGB colour at (x, y) of an image */
  static int pixel(javax.microedition.lcdui.Image image, int x, int y) {
    int[] argb = new int[1];
    image.getRGB(argb, 0, 1, x, y, 1, 1);
    return argb[0];
  }
}
