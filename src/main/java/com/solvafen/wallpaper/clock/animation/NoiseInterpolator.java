package com.solvafen.wallpaper.clock.animation;

import java.util.Random;

/**
 * A simple class that adds in a very slight random jitter to the Dots.
 */
public class NoiseInterpolator extends Interpolator {

  /**
   * A single generator shared by every instance.
   */
  private static Random random = new Random();
  
  public NoiseInterpolator() {
    // Duration 0 makes getX(0) pass a delta of 0, which the offsets ignore anyway.
    super(0);
  }

  private static int randomOffset() {
    // Gives 0 or 1. The sign flip makes the result -1, 0 or +1, with 0 half the time and each of
    // ±1 a quarter.
    int d = random.nextInt(2);
    if (random.nextBoolean()) {
      d = -d;
    }
    return d;
  }

  @Override
  public int computeX(long delta) {
    return randomOffset();
  }

  @Override
  public int computeY(long delta) {
    return randomOffset();
  }

  @Override
  public void start(long startTime, int startX, int startY) {
    // Only the time is kept. The offsets never depend on a position.
    this.startTime = startTime;
  }
}
