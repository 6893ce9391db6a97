/*
 * Reads a source-sized block of 4444 ARGB pixels through Nokia DirectGraphics of the target
 * Graphics and makes opaque black transparent; release drops the held references.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PixelBuffer {
  private Image source;

  private Image scratchImage = null;
  private byte mode;
  private byte flags;
  private DirectGraphics direct;

  private Graphics target;

  public PixelBuffer(Image source, Graphics g) {
    this.source = source;
    this.target = g;
    direct = DirectUtils.getDirectGraphics(target);
    flags = 0;
    mode = 0;
  }

  public short[] getPixels() {

    
    // One short per pixel, read from the target's top-left corner with scanlength equal to the
    // source width.
    short[] sourcePixels = new short[source.getWidth() * source.getHeight()];
    direct.getPixels(sourcePixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight(), DirectGraphics.TYPE_USHORT_4444_ARGB);
    
    int c;
    for (c = 0; c < sourcePixels.length; c++) {

      // opaque black becomes fully transparent
      if (sourcePixels[c] == -4096) sourcePixels[c] = 0;

    }

    return sourcePixels;

  }

  public void release() {
    source = null;
    scratchImage = null;
    target = null;
    System.gc();
  }

}
