/*
 * Stand-in for the Nokia UI API, which no registry serves: only what this project calls, working
 * over MicroEmulator's graphics.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {

  public static DirectGraphics getDirectGraphics(Graphics g) {
    return new DirectGraphics(g);
  }
}
