package com.solvafen.wallpaper.clock.animation;

/**
 * A class that allows one to use an arbitrary math function
 * to compute the X and Y coordinates of a dot as a function
 * of time.
 */
public abstract class Interpolator {
  /**
   * Animation length in the same time unit as the timestamps passed to start() and getX()/getY();
   * callers use milliseconds.
   */
  protected int duration;
  /**
   * Stays 0 until a subclass's start() sets it.
   */
  protected long startTime;
  
  /**
   * Constructor for the Interpolator class
   * @param duration - length of the animation's "duration"
   */
  public Interpolator(int duration) {
    this.duration = duration;
    this.startTime = 0;
  }
  
  // Getters for the Interpolator class
  public int getDuration() { return duration; }
  
  /**
   * Subclasses must implement this function to compute
   * the "X" coordinate of a Dot, as a function of time.
   */
  public abstract int computeX(long delta);
  
  /**
   * Subclasses must implement this function to compute
   * the "Y" coordinate of a Dot, as a function of time.
   */
  public abstract int computeY(long delta);
  
  /**
   * Set the start parameters for the Interpolator.
   * @param startTime - a time in millisconds
   * @param startX - the starting X value for the animation
   * @param startY - the starting Y value for the animation
   */
  public abstract void start(long startTime, int startX, int startY);
  
  /**
   * Compute the X value of the animation, for
   * a given time.
   * @param now - The time value we want to use
   * when computing the X coordinate of the Dot.
   * @return the X value of the Dot
   */
  public int getX(long now) {
    // Elapsed time is capped at duration, so calls after the end keep returning the final
    // position. There is no lower bound, so a time before startTime passes a negative delta
    // through.
    long delta = now - startTime;
    if (delta > duration) {
      delta = duration;
    }
    return computeX(delta);
  }
  
  /**
   * Compute the Y value of the animation, for
   * a given time.
   * @param now - The time value we want to use
   * when computing the Y coordinate of the Dot.
   * @return the Y value of the Dot
   */
  public int getY(long now) {
    // Same capping as getX(), so X and Y reach their end values together.
    long delta = now - startTime;
    if (delta > duration) {
      delta = duration;
    }
    return computeY(delta);
  }
}
