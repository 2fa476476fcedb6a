/*
 * Holds a gradient ramp as parallel arrays of stop positions and packed int colors, and resamples
 * it at new positions. interpolate binary-searches the ramp for each target, so positions must be
 * sorted ascending and be as long as colors. setFrom overwrites this ramp in place, and equals and
 * hashCode work on array contents, so the hash changes after setFrom.
 */
package app.shape;

import app.provider.ActivityProvider;

import java.util.Arrays;

public final class GradientColor {
  public final float[] positions;
  public final int[] colors;

  public GradientColor(float[] positions, int[] colors) {
    this.positions = positions;
    this.colors = colors;
  }

  public void setFrom(GradientColor other) {
    // Writes into this object's existing arrays, so both must be at least as long as other.colors;
    // otherwise an ArrayIndexOutOfBoundsException stops the copy partway through.
    for (int i = 0; i < other.colors.length; i++) {
      this.positions[i] = other.positions[i];
      this.colors[i] = other.colors[i];
    }
  }

  public GradientColor interpolate(float[] targetPositions) {
    int[] targetColors = new int[targetPositions.length];
    for (int i = 0; i < targetPositions.length; i++) {
      int pos = Arrays.binarySearch(positions, targetPositions[i]);
      if (pos >= 0) {
        // a stop exists at pos
        targetColors[i] = colors[pos];
      } else {
        // Example with positions {0, 0.5, 1}: target 0.25 makes binarySearch return -2, giving
        // insert position 1, so stops 0 and 1 are blended at percent 0.5. Target 0.75 returns -3,
        // giving insert position 2, which takes colors[2].
        int insertPosition = -(pos + 1);
        if (insertPosition == 0) {
          // point is before the ramp
          targetColors[i] = colors[0];
        } else if (insertPosition >= colors.length - 1) {
          // point falls in the last gap or after the ramp: use the last color
          targetColors[i] = colors[colors.length - 1];
        } else {
          // point needs to be interpolated between the number before and number after
          float precedingOffset = positions[insertPosition - 1];
          float followingOffset = positions[insertPosition];
          float percent = (targetPositions[i] - precedingOffset) / (followingOffset - precedingOffset);
          int precedingColor = colors[insertPosition - 1];
          int followingColor = colors[insertPosition];
          targetColors[i] = ActivityProvider.interpolateColor(percent, precedingColor, followingColor);
        }
      }
    }

    // The result holds the caller's targetPositions array itself, not a copy, and an empty target
    // array gives an empty ramp.
    return new GradientColor(targetPositions, targetColors);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    GradientColor that = (GradientColor) o;
    return Arrays.equals(positions, that.positions) &&
        Arrays.equals(colors, that.colors);
  }

  @Override
  public int hashCode() {
    int result = Arrays.hashCode(positions);
    result = 31 * result + Arrays.hashCode(colors);
    return result;
  }
}
