package com.solvafen.wallpaper.clock.animation;

/**
 * An implementation of the Interpolator class,
 * that computes the position of a dot based
 * off a linear function of time.
 */
public class LinearInterpolator extends Interpolator {
  
  // Instance variables for the LinearInterpolator class
  protected int startX, startY;
  /**
   * The end point is fixed at construction. The start point is only known when start() runs.
   */
  protected int endX, endY;
  
  /**
   * Constructor for the LinearInterpolator class
   * @param x - Final x coordinate.
   * @param y - Final y coordinate.
   * @param duration - Length of animation.
   */
  public LinearInterpolator(int x, int y, int duration) {
    super(duration);
    this.endX = x;
    this.endY = y;
    // Placeholder start at the origin until start() records the dot's real position.
    this.startX = 0;
    this.startY = 0;
  }
  
  @Override
  public int computeX(long delta) {
    // Fraction of the animation done, from 0 to 1 once getX() has capped delta. Duration must be
    // positive: with 0 the division gives NaN and the cast yields 0.
    float progress = (float) delta / duration;
    // The cast truncates toward zero. Example: start 10, end 110, duration 300, delta 150 gives
    // 0.5 * 100 + 10 = 60.
    return (int) (progress * (endX - startX) + startX);
  }

  @Override
  public int computeY(long delta) {
    float progress = (float) delta / duration;
    return (int) (progress * (endY - startY) + startY);
  }
  
  @Override
  public void start(long time, int x, int y) {
    // Whatever position the dot holds at this moment becomes the origin, so an animation can begin
    // mid-flight.
    this.startTime = time;
    this.startX = x;
    this.startY = y;
  }
}
