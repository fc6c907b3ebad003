package com.solvafen.wallpaper.clock.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solvafen.wallpaper.clock.ThemeColors;
import com.solvafen.wallpaper.clock.animation.Interpolator;
import com.solvafen.wallpaper.clock.animation.NoiseInterpolator;

/**
 * A single dot of a digit, drawn as a circle with a shadow.
 */
public class Dot {
  
  // Instance variables for the Dot class
  private int x, y;
  private int radius;
  private int homeX, homeY;
  /**
   * Kept separately from the interpolator so draw() can tell when the duration has passed.
   */
  private long animStart;
  private Interpolator anim;
  private Interpolator jitter;
  /**
   * Static, so one switch turns jitter on or off for every dot at once.
   */
  public static boolean jitterEnabled;
  Context context;

  /**
   * Constructor for Dot class
   * @param x - The x value of the Dot
   * @param y - The y value of the Dot
   * @param radius - Radius of the Dot
   * @param context - Context used for Dot
   */
  public Dot(int x, int y, int radius, Context context) {
    this.x = x;
    this.homeX = x;
    this.y = y;
    this.homeY = y;
    this.radius = radius;
    this.anim = null;
    this.animStart = 0;
    // Every dot has its own jitter instance. All instances draw from one shared generator.
    jitter = new NoiseInterpolator();
    this.context = context;
  }

  // Getters for the Dot class
  public int getHomeX() { return homeX; }
  public int getHomeY() { return homeY; }
  public int getX() { return x; }
  public int getY() { return y; }
  public int getRadius() { return radius; }
  
  /**
   * Sets the location where the dot "wants to be" in the long run.
   * The digit's layout class will use this to say where the dot should
   * rest, after being morphed into a given digit.
   * @param x New x value of Dot's home location
   * @param y New y value of Dot's home location
   */
  public void setHome(int x, int y) {
    // Only the target changes here. The current position moves when an animation runs.
    this.homeX = x;
    this.homeY = y;
  }

  /**
   * Multiply the home and current positions
   * of the Dot by a constant value.
   * @param by Scaling factor to multiply coordinates by
   * @return The scaled Dot
   */
  public Dot scale(float by) {
    
    // Scale home position and current position
    this.homeX = (int) (by * this.homeX);
    // Each coordinate is truncated to int after scaling. Call this before translate(), so offsets
    // are not scaled.
    this.homeY = (int) (by * this.homeY);
    this.x = (int) (by * this.x);
    this.y = (int) (by * this.y);
    
    return this;
  }

  /**
   * Translate the Dot by a certain number of pixels
   * @param dx The horizontal distance to move the Dot
   * @param dy The vertical distance to move the Dot
   * @return Translated Dot object
   */
  public Dot translate(int dx, int dy ) {
    
    // Translate home and current position
    this.homeX += dx;
    // Home and current position move together, so an animation running at the same time keeps its
    // relative path.
    this.homeY += dy;
    this.x += dx;
    this.y += dy;
    
    return this;
  }

  /**
   * Starts an animation that will control location of Dot.
   * @param anim Interpolator object that will be used to determine positioning
   * @param time Time that animation begins
   */
  public void startAnimation(Interpolator anim, long time) {
    // A call made while an animation is running is ignored. Callers must call stopAnimation()
    // first, as morph() does.
    if (this.anim == null) {
      this.anim = anim;
      synchronized (this.anim) {
        this.animStart = time;
        // The animation starts from the dot's current position, not its home.
        this.anim.start(this.animStart, x, y);
      }
    }
  }

  /**
   * Stops the current animation
   */
  public void stopAnimation() {
    if (this.anim != null) {
      synchronized (anim) {
        // When this runs from draw(), the thread already holds this lock, which Java allows.
        this.anim = null;
      }
    }
  }

  /**
   * Paints the Dot on a given screen using the given Canvas
   * and Paint objects.
   * Will move dot around if an Interpolator is running
   * @param c The Canvas to paint the object on
   * @param p The Paint with which to paint the Dot
   * @param time The current time in milliseconds.
   * Used to determine positioning.
   * @return If animation is running, whether the animation is finished
   */
  public boolean draw(Canvas c, Paint p, long time) {
    
    // True if animation is finished
    boolean finished = true;
    
    // If animation is running...
    if (anim != null) {
      // Synchronize the animation in case another thread already has access
      synchronized (anim) {
        // Get the coordinates
        x = anim.getX(time);
        // getX/getY cap at the duration, so the last frame lands exactly on the end point before
        // the animation is dropped.
        y = anim.getY(time);
        
        // Check if the interpolation has finished
        if (time - animStart >= anim.getDuration()) {
          // The duration check uses animStart, which is the same value given to anim.start().
          stopAnimation();
        } else {
          // Indicate that the animation is still running
          finished = false;
        }
      }
    }
    // Otherwise, if jitter is enabled, apply small random changes
    // to the dot's location
    else if (jitterEnabled) {
      // Offsets are added to the current position each frame, so they build up from frame to frame
      // and do not reset to home.
      x += jitter.getX(0);
      y += jitter.getY(0);
    }
    
    // Draw dot's "shadow"
    p.setColor(Color.BLACK);
    // setColor() also resets alpha, so setAlpha() has to come after it. 128 gives a
    // half-transparent shadow.
    p.setAlpha(128);
    // The shadow is drawn first and 6 px down and right, so the dot covers it.
    c.drawCircle(x + 6, y + 6, radius, p);
    
    // Draw dot
    p.setColor(ThemeColors.getColor(this.context));
    // setAlpha(255) after setColor() keeps the dot opaque whatever alpha the theme colour has.
    p.setAlpha(255);
    c.drawCircle(x, y, radius, p);
    
    // Stays true when no animation was running.
    return finished;
  }
}
