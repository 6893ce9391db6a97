/*
 * Builds a 151 by 179 grid, with track (1) on a two-cell outer ring and open (0) inside, and sets
 * up the scene and two tooth picks; then, on its own thread, it redraws image 0 each frame, asks
 * the canvas to repaint and sleeps 50 ms.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/** The start: builds the grid, shows the canvas and runs the frame loop on its own thread. */
public class GameMIDlet extends MIDlet implements Runnable {
  private byte[] grid;
  private GameCanvas canvas;
  private ToothPickScene scene;
  private ToothPick[] picks;
  /**
   * Volatile so that the loop thread sees destroyApp clear it, and stops after its current frame.
   */
  private volatile boolean running;

  public void startApp() {
    // the outer two rings are track, the rest is open
    grid = new byte[151 * 179];
    for (int y = 0; y < 179; y++)
      for (int x = 0; x < 151; x++)
        grid[x + y * 151] = (byte) (x < 2 || x > 148 || y < 2 || y > 176 ? 1 : 0);
    canvas = new GameCanvas();
    canvas.setFullScreenMode(true);
    Display.getDisplay(this).setCurrent(canvas);
    scene = new ToothPickScene();
    scene.findStart(grid);
    // Both picks start at the middle column, on the ring's inner rows, y 1 and y 177.
    picks = new ToothPick[] {new ToothPick(75, 1, (byte) 1), new ToothPick(75, 177, (byte) 2)};
    running = true;
    new Thread(this).start();
  }

  public void run() {
    Graphics g = ImageBank.getInstance().images[0].getGraphics();
    while (running) {
      g.setColor(0x000000);
      g.fillRect(0, 0, 176, 208);
      g.setColor(0x0000FF);
      // Cell c sits at column c % 151 and row c / 151, and is drawn offset by (12, 17).
      for (int c = 0; c < grid.length; c++)
        if (grid[c] == 1)
          g.fillRect(c % 151 + 12, c / 151 + 17, 1, 1);
      scene.step(grid, false);
      scene.render(g, grid);
      for (int i = 0; i < picks.length; i++) {
        picks[i].move(grid);
        picks[i].draw(g);
      }
      canvas.repaint();
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
      }
    }
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
    running = false;
  }
}
