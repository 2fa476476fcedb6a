/*
 * Java handle for a native point with double x and y coordinates, which are read and written
 * through the jniSmartIdEngineJNI bridge. pointerOf turns a possibly null Point into the raw
 * handle that other wrappers, such as PointVector, pass to native calls.
 */
package biz.garretec.smartid.swig;

public class Point {
  public transient boolean ownsNative;
  public transient long nativePointer;

  public Point(long pointer, boolean release) {
    ownsNative = release;
    nativePointer = pointer;
  }

  /**
   * A null point maps to handle 0.
   */
  public static long pointerOf(Point point) {
    return ((point == null) ? 0 : point.nativePointer);
  }

  public synchronized void delete() {
    if (nativePointer != 0) {
      if (ownsNative) {
        ownsNative = false;
        jniSmartIdEngineJNI.delete_Point(nativePointer);
      }
      nativePointer = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  /**
   * Each accessor goes to the native field on every call, so a change made through another wrapper
   * of the same native point is seen here.
   */
  public double getX() {
    return jniSmartIdEngineJNI.Point_x_get(nativePointer, this);
  }

  public double getY() {
    return jniSmartIdEngineJNI.Point_y_get(nativePointer, this);
  }

  public void setX(double value) {
    jniSmartIdEngineJNI.Point_x_set(nativePointer, this, value);
  }

  public void setY(double value) {
    jniSmartIdEngineJNI.Point_y_set(nativePointer, this, value);
  }

  public Point() {
    this(jniSmartIdEngineJNI.new_Point__SWIG_0(), true);
  }

  public Point(double px, double py) {
    this(jniSmartIdEngineJNI.new_Point__SWIG_1(px, py), true);
  }

  /**
   * Copies other into a new native point owned by this wrapper; a null other is passed as handle
   * 0.
   */
  public Point(Point other) {
    this(jniSmartIdEngineJNI.new_Point__SWIG_2(Point.pointerOf(other), other), true);
  }

}
