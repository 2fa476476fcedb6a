/*
 * Wraps a native rectangle (x, y, width and height, all int) behind a long pointer. Each accessor
 * passes that pointer and this wrapper to jniSmartIdEngineJNI. The ownership flag decides whether
 * delete frees the native object, and finalize calls delete.
 */
package biz.garretec.smartid.swig;

public class Rectangle {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public Rectangle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to pointer 0, so callers can pass null without a null check.
   */
  public static long getCPtr(Rectangle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public final void finalize() {
    delete();
  }
  
  /**
   * The flag is cleared before the native free, so a later delete or finalize never frees the same
   * object twice; the pointer is zeroed even for unowned wrappers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniSmartIdEngineJNI.delete_Rectangle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(int value) {
    jniSmartIdEngineJNI.Rectangle_x_set(swigCPtr, this, value);
  }

  public int getX() {
    return jniSmartIdEngineJNI.Rectangle_x_get(swigCPtr, this);
  }

  public void setY(int value) {
    jniSmartIdEngineJNI.Rectangle_y_set(swigCPtr, this, value);
  }

  public int getY() {
    return jniSmartIdEngineJNI.Rectangle_y_get(swigCPtr, this);
  }

  public void setWidth(int value) {
    jniSmartIdEngineJNI.Rectangle_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return jniSmartIdEngineJNI.Rectangle_width_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    jniSmartIdEngineJNI.Rectangle_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return jniSmartIdEngineJNI.Rectangle_height_get(swigCPtr, this);
  }

  public Rectangle() {
    // Both public constructors mark the new native object as owned, so delete frees it.
    this(jniSmartIdEngineJNI.new_Rectangle__SWIG_0(), true);
  }

  public Rectangle(int x, int y, int width, int height) {
    this(jniSmartIdEngineJNI.new_Rectangle__SWIG_1(x, y, width, height), true);
  }

}
