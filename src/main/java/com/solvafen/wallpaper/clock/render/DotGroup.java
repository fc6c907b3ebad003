package com.solvafen.wallpaper.clock.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Represents a list of Digit objects.
 */
public class DotGroup {

  // Instance variables for the DotGroup class
  private ArrayList<Digit> dots;

  /**
   * Constructor for DotGroup class
   */
  public DotGroup() {
    // The starting capacity of 4 matches the four slots in DigitLayouts.slotX/slotY.
    this.dots = new ArrayList<Digit>(4);
  }

  /**
   * Returns the total number of Digits in the DotGroup.
   * @return The size of the dots ArrayList
   */
  public int getDotCount() {
    return this.dots.size();
  }

  /**
   * Returns a Digit at a specified index of the DotGroup
   * @param index An integer "position" of the Digit in the DotGroup
   * @return The Digit object, or null if the index provided is invalid
   */
  public Digit getDot(int index) {
    // Only indexes past the end return null. A negative index still throws from ArrayList.
    return (index < this.dots.size()) ? this.dots.get(index) : null;
  }

  /**
   * Adds a Digit object to the end of the DotGroup
   * @param d The Digit that will be added
   */
  public void addDot(Digit d) {
    this.dots.add(d);
  }

  /**
   * Paints the Digits in the DotGroup on a given screen
   * @param c The Canvas object to be painted on
   * @param p The Paint with which to paint the Digits
   * @return Whether all Dot animations are completed
   */
  public boolean draw(Canvas c, Paint p) {
    // Starts true, so an empty group reports that it has finished.
    boolean finished = true;
    for (Digit d : this.dots) {
      // Every digit is drawn each frame. A digit that is still animating does not stop the others
      // from being drawn, and it clears finished.
      finished = !d.draw(c, p) ? false : finished;
    }
    return finished;
  }
}
