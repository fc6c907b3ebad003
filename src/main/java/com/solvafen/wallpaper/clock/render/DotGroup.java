package com.solvafen.wallpaper.clock.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Represents a list of Digit objects.
 */
public class DotGroup {

  // Instance variables for the DotGroup class
  private ArrayList<Digit> digits;

  /**
   * Constructor for DotGroup class
   */
  public DotGroup() {
    // The starting capacity of 4 matches the four slots in DigitLayouts.slotX/slotY.
    this.digits = new ArrayList<Digit>(4);
  }

  /**
   * Returns the total number of Digits in the DotGroup.
   * @return The size of the digits ArrayList
   */
  public int getDigitCount() {
    return this.digits.size();
  }

  /**
   * Returns a Digit at a specified index of the DotGroup
   * @param index An integer "position" of the Digit in the DotGroup
   * @return The Digit object, or null if the index provided is invalid
   */
  public Digit getDigit(int index) {
    // Only indexes past the end return null. A negative index still throws from ArrayList.
    return (index < this.digits.size()) ? this.digits.get(index) : null;
  }

  /**
   * Adds a Digit object to the end of the DotGroup
   * @param d The Digit that will be added
   */
  public void addDigit(Digit d) {
    this.digits.add(d);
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
    for (Digit d : this.digits) {
      // Every digit is drawn each frame. A digit that is still animating does not stop the others
      // from being drawn, and it clears finished.
      finished = !d.draw(c, p) ? false : finished;
    }
    return finished;
  }
}
