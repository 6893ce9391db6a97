/*
 * Draws one frame of a vertically stacked strip from the image bank, clipped to a width-by-height
 * window at position plus offset, then advances the frame counter. setFrameRange sets the looping
 * frames; the screen getters return the same position plus offset used for drawing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Sprite {
  private byte width;
  private byte height;
  private int imageIndex;

  public byte offsetX, offsetY;
  public int posX;
  public int posY;

  private byte frame;
  private byte frameDelay;

  private byte firstFrame;
  private byte lastFrame;
  private byte frameTick;

  private boolean visible;

  private ImageBank bank=ImageBank.getInstance();


  public Sprite(int index,byte w,byte h,int x,int y,byte ox,byte oy,byte fd) {
    imageIndex=index;
    width=w;
    height=h;
    posX=x;
    posY=y;
    offsetX=ox;
    offsetY=oy;
    frameDelay=fd;
    visible=true;
    frame=0;
  }

  public void draw(Graphics graphics) {
    if (!visible) return;
    try {
      graphics.setClip(posX+offsetX, posY+offsetY, width, height);
      // Shifting the image up by frame times height brings that frame into the clip window, e.g.
      // frame 2 with height 12 draws 24 pixels higher.
      graphics.drawImage(bank.images[imageIndex],posX + offsetX,
                             posY + offsetY - frame * height,
                             0);
      graphics.setClip(0,0,176,208);

    }
    catch (Exception e) {
      System.out.println("draw sprite exception");

    }
    // frameTick counts from 0 up to frameDelay, so with delay 1 the frame advances every second
    // draw, wrapping from lastFrame back to firstFrame.
    if (frameTick++ >= frameDelay) {
      frameTick=0;
      frame++;
      if (frame > lastFrame)
        frame=firstFrame;
    }
  }

  public void setFrameRange(byte f,byte l) {
    firstFrame=f;
    lastFrame=l;
    frame=firstFrame;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getScreenX() {
    return posX + offsetX;
  }

  public int getScreenY() {
    return posY + offsetY;
  }

  public void update() {
  }

}
