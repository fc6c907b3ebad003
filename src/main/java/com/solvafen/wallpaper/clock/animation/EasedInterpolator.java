package com.solvafen.wallpaper.clock.animation;

/**
 * A subclass of the LinearInterpolator, this uses a cubic function
 * to control the animation of moving dots.
 */
public class EasedInterpolator extends LinearInterpolator {

  /**
   * Only values strictly between 0.001 and 0.999 select the power curve. Any other value falls
   * back to the cubic curve.
   */
  private float exponent;
  
  /**
   * Constructor for the EasedInterpolator class
   * @param endX - Final X value of the dot
   * @param endY - Final Y value of the dot
   * @param duration - Length of the animation in milliseconds
   * @param exponent - Power to raise both the X and Y values to, in the interpolator
   */
  public EasedInterpolator(int endX, int endY, int duration, float exponent) {
    super(endX, endY, duration);
    this.exponent = exponent;
  }

  @Override
  public int computeX(long delta) {
    int x;
    // Progress from 0 to 1, as in LinearInterpolator.
    float progress = (float) delta / duration;
    // An exponent below 1 makes t^exponent rise fast and then flatten. Example: 0.5 at t = 0.25
    // gives 0.5, halfway along.
    if (0.001 < exponent && exponent < 0.999) {
      x = (int) (startX + Math.pow(progress, exponent) * (endX - startX));
    } else {
      // Ease-out cubic 1 - (1 - t)^3. At t = 0.5 this is 0.875, so a move from 0 to 100 is at 87.
      // It reaches exactly 1 at t = 1.
      x = (int) (startX
          + (1 - Math.pow((1 - progress), 3))
          * (endX - startX));
    }
    return x;
  }

  @Override
  public int computeY(long delta) {
    int y;
    float progress = (float) delta / duration;
    // Uses the same curve choice as computeX() so both axes stay in step.
    if (0.001 < exponent && exponent < 0.999) {
      y = (int) (startY + Math.pow(progress, exponent) * (endY - startY));
    } else {
      y = (int) (startY
          + (1 - Math.pow((1 - progress), 3))
          * (endY - startY));
    }
    return y;
  }
}
