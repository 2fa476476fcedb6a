/*
 * Mutable path data made of a list of curves, a start point and a closed flag.
 */
package app.shape;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
  public final ArrayList curves;
  public PointF startPoint;
  public boolean closed;

  public ShapeData(PointF initialPoint, boolean closed, List inshapes) {
    this.startPoint = initialPoint;
    this.closed = closed;
    // The copy is shallow, so later edits to the inshapes list do not change curves.
    this.curves = new ArrayList(inshapes);
  }

  /**
   * Create an empty ShapeData instance.
   */
  public ShapeData() {
    // startPoint stays null and closed stays false until they are set.
    curves = new ArrayList();
  }

  public void lineTo(float x, float y) {
    // The point is created on the first call and then overwritten in place; curves is not touched.
    if (startPoint == null) {
      startPoint = new PointF();
    }
    startPoint.set(x, y);
  }

  @Override
  public String toString() {
    return "ShapeData{" +
        "numCurves=" + curves.size() +
        "closed=" + closed +
        '}';
  }
}
