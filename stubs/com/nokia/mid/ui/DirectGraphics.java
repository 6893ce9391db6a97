/*
 * Stand-in for the Nokia UI API, which no registry serves: reads pixels from the image that a
 * MicroEmulator Graphics draws on. Only format 4444 (ARGB, 4 bits each) is known.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.device.DisplayGraphics;

public class DirectGraphics {
  public static final int TYPE_USHORT_4444_ARGB = 4444;

  private Graphics graphics;

  DirectGraphics(Graphics g) {
    graphics = g;
  }

  public void getPixels(short[] pixels, int offset, int scanlength, int x, int y, int width, int height,
      int format) {
    if (format != TYPE_USHORT_4444_ARGB)
      throw new IllegalArgumentException("format " + format);
    Image image = ((DisplayGraphics) graphics).getImage();
    int[] argb = new int[width * height];
    image.getRGB(argb, 0, width, x, y, width, height);
    for (int row = 0; row < height; row++) {
      for (int col = 0; col < width; col++) {
        int c = argb[col + row * width];
        pixels[offset + col + row * scanlength] = (short) (((c >>> 16) & 0xF000) | ((c >>> 12) & 0x0F00)
            | ((c >>> 8) & 0x00F0) | ((c >>> 4) & 0x000F));
      }
    }
  }
}
