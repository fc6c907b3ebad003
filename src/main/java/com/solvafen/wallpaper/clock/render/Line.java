package com.solvafen.wallpaper.clock.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solvafen.wallpaper.clock.ThemeColors;

/**
 * A line that connects two dots together
 */
public class Line {
  
  // Instance variables for the Line class
  private Dot start;
  private Dot end;
  /**
   * The shadow offset equals the start dot's radius, read once here. Scaling the dot later does
   * not update it.
   */
  private int offset;

  /**
   * Constructor for the Line class
   * @param s Dot that starts the Line object
   * @param e Dot that ends the Line object
   */
  public Line(Dot s, Dot e) {
    this.start = s;
    this.end = e;
    this.offset = this.start.getRadius();
  }

  /**
   * Paints the line on a given screen using the given Canvas
   * and Paint objects.
   * @param c The Canvas on which to paint the object
   * @param p The Paint with which to paint the Line
   */
  public void draw(Canvas c, Paint p, Context context) {
    int startX, startY, endX, endY;
    
    // Draw the line's "shadow"
    p.setColor(Color.BLACK);
    // Alpha follows setColor() because setColor() resets it.
    p.setAlpha(128);
    // The shadow is drawn before the line so the line covers it.
    c.drawLine(
        this.start.getX() + offset,
        this.start.getY() + offset,
        this.end.getX() + offset,
        this.end.getY() + offset, p);
    
    p.setColor(ThemeColors.getColor(context));
    p.setAlpha(255);
    
    // Positions are read after the dots have been drawn this frame, so the line follows them as
    // they move.
    startX = this.start.getX();
    startY = this.start.getY();
    endX = this.end.getX();
    endY = this.end.getY();
    
    // Draw the line twice, the second time slightly offset
    c.drawLine(startX, startY, endX, endY, p);
    // A second pass shifted by one pixel makes the stroke thicker.
    c.drawLine(startX + 1, startY + 1, endX + 1, endY + 1, p);
  }
}
