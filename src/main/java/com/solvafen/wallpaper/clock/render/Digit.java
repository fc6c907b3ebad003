package com.solvafen.wallpaper.clock.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solvafen.wallpaper.clock.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * Represents an instance of a single digit/number,
 * which is drawn using a series of Dot and Line objects.
 * Also allows it to animate to other digits in real time.
 */
public class Digit {

  private int radius;
  public int value;
  public int x, y;
  public int height, width;
  private ArrayList<Dot> dots;
  private ArrayList<Line> lines;
  Context context;

  /**
   * Constructor for Digit class
   * @param value The number that the Digit will represent
   * @param radius The radius of the Digit's dots
   * @param context The Context of which the Digit is run in
   */
  public Digit(int value, int radius, Context context) {
    
    this.value = value;
    this.x = 0;
    this.y = 0;
    // The size of the unscaled layout space used by DigitLayouts. The dot coordinates fit inside
    // 190 x 260.
    this.width = 190;
    this.height = 260;
    this.dots = new ArrayList<Dot>();
    this.lines = new ArrayList<Line>();
    this.radius = radius;
    this.context = context;

    // Only checked when assertions are enabled. Otherwise a value outside 0-9 fails on the array
    // index below.
    assert value >= 0 && value <= 9;
    
    // Dots must be added before lines, because each link names two indexes in this list.
    for (int[] dotParams : DigitLayouts.dotLayouts[value]) {
	    this.addDot(new Dot(dotParams[0], dotParams[1], this.radius, this.context));
    }
    
    for (int[] lineParams : DigitLayouts.linkLayouts[value]) {
    	this.addLine(new Line(this.dots.get(lineParams[0]), this.dots.get(lineParams[1])));
    }
  }

  /**
   * Adds a Dot to the Dots list
   * @param d the Dot object to add to the list of dots
   */
  private void addDot(Dot d) {
    this.dots.add(d);
  }

  /**
   * Adds a Line, which connects two Dots in the Lines list
   * @param l the Line object to add to the list of lines
   */
  private void addLine(Line l) {
	  this.lines.add(l);
  }

  /**
   * Scales the digit's dots by the given scale factor
   * @param by The factor to scale the Digit by
   * @return The scaled digit
   */
  public Digit scale(float by) {
    for (int i = 0; i < this.dots.size(); i++) {
	    this.dots.get(i).scale(by);
    }
    // The size scales with the dots, so centre positions computed from it stay consistent.
    this.width = (int) (by * this.width);
    this.height = (int) (by * this.height);
    return this;
  }

  /**
   * Translates the Digit by a certain number of pixels
   * @param dx The horizontal distance to move the Dot
   * @param dy The vertical distance to move the Dot
   * @return Translated Digit object
   */
  public Digit translate(int dx, int dy) {
    for (int i = 0; i < this.dots.size(); i++) {
	    this.dots.get(i).translate(dx, dy);
    }
    this.x += dx;
    this.y += dy;
    return this;
  }

  /**
   * Returns the Dots of the current Digit object
   * @return The ArrayList of Dots associated with the Digit
   */
  public ArrayList<Dot> getDots() {
    return this.dots;
  }

  /**
   * Moves the Dots of the Digit into a different digit
   * @param newDigit The digit which the Dots will move to depict
   * @param scale A value to scale the coordinates of the moving dots by
   * @param dx The horizontal distance to move the Dot
   * @param dy The vertical distance to move the Dot
   */
  public void morph(int newDigit, float scale, int dx, int dy) {
    ArrayList<Dot> toRemove;
    long time;
    Dot d;
    int endX, endY;

    // Lines hold references to dots that may be removed or moved. They are rebuilt from the new
    // layout at the end.
    if (!this.lines.isEmpty()) {
    	this.lines.clear();
    }
    
    int[][] newDots = DigitLayouts.dotLayouts[newDigit];
    // dotCounts gives the dot count of each layout. Dot i of the old digit travels to position i
    // of the new one.
    if (DigitLayouts.dotCounts[this.value] > DigitLayouts.dotCounts[newDigit]) {
      // One timestamp for all dots, so they move in step and finish on the same frame.
      time = System.currentTimeMillis();
      int i = 0;
    	
      for (i = 0; i < DigitLayouts.dotCounts[newDigit]; i++) {
	      d = this.dots.get(i);
	      // Example: point (96, 10), scale 2 and dx 48 give endX 240 and endY 20 + dy.
	      endX = (int) (newDots[i][0] * scale + dx);
	      endY = (int) (newDots[i][1] * scale + dy);
	      // Stopped first, because startAnimation() ignores a call while an animation is running.
	      d.stopAnimation();
	      d.setHome(endX, endY);
	      d.startAnimation(new LinearInterpolator(endX, endY, 300), time);
      }
	  
      toRemove = new ArrayList<Dot>();
      // Extra dots are removed at once and are not animated out.
      for (; i < DigitLayouts.dotCounts[this.value]; i++) {
	      toRemove.add(this.dots.get(i));
      }
      this.dots.removeAll(toRemove);
    } else {
      time = System.currentTimeMillis();
      int i = 0;
	    
      // The new digit has at least as many dots, so every existing dot gets a target.
      for (i = 0; i < DigitLayouts.dotCounts[this.value]; i++) {
	      d = this.dots.get(i);
	      endX = (int) (newDots[i][0] * scale + dx);
	      endY = (int) (newDots[i][1] * scale + dy);
	      d.stopAnimation();
	      d.setHome(endX, endY);
	      d.startAnimation(new LinearInterpolator(endX, endY, 300), time);
      }
      // New dots start from the centre of the digit
      for (; i < DigitLayouts.dotCounts[newDigit]; i++) {
	      // Added dots all start at one point and spread out to their targets.
	      int startX = this.x + this.width / 2;
	      int startY = this.y + this.height / 2;
	      endX = (int) (newDots[i][0] * scale + dx);
	      endY = (int) (newDots[i][1] * scale + dy);
	      d = new Dot(startX, startY, this.radius, this.context);
	      d.setHome(endX, endY);
	      d.startAnimation(new LinearInterpolator(endX, endY, 300), time);
	      // Appending keeps list index equal to layout index, which the link table below depends
	      // on.
	      this.dots.add(d);
      }
    }
    // Updated before the lines are rebuilt, so the new digit's links are used.
    this.value = newDigit;

    for (int[] lineParams : DigitLayouts.linkLayouts[this.value]) {
    	this.addLine(new Line(this.dots.get(lineParams[0]), this.dots.get(lineParams[1])));
    }
  }

  /**
   * Causes the Digit to paint itself on its associated
   * draw space
   * @param c The Canvas to paint the Digits on
   * @param p The paint with which to paint the Digit
   * @return Whether all Dot animations have finished
   */
  public boolean draw(Canvas c, Paint p) {
    boolean finished = true;
    // One timestamp for the whole frame, so all dots sample the same moment.
    long time = System.currentTimeMillis();

    for (Dot d : this.dots) {
    	// Dots update their positions while drawing, so they must come before the lines that read
    	// those positions.
    	finished = !d.draw(c, p, time) ? false : finished;
    }
    for (Line l : this.lines) {
    	l.draw(c, p, this.context);
    }
    return finished;
  }
}
