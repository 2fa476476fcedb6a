/*
 * Java handle for a native growable sequence of Point values, indexed by int. Point.pointerOf
 * turns each Point argument into its raw handle. ownsNative starts true and both public
 * constructors wrap a freshly made native vector, so delete, or finalize as a fallback, frees it.
 * The wrapper returned by get is created with release false and only views the element.
 */
package biz.garretec.smartid.swig;

public class PointVector {
  public transient boolean ownsNative = true;
  public transient long nativePointer;

  // The int argument is not used; the vector always owns its native object.
  public PointVector(long pointer, int unused) {
    // Whatever handle is stored here will be freed by delete, because ownsNative is initialised to
    // true.
    nativePointer = pointer;
  }

  public void add(Point value) {
    jniSmartIdEngineJNI.PointVector_add(nativePointer, this, Point.pointerOf(value), value);
  }

  public long capacity() {
    return jniSmartIdEngineJNI.PointVector_capacity(nativePointer, this);
  }

  public void clear() {
    jniSmartIdEngineJNI.PointVector_clear(nativePointer, this);
  }

  public synchronized void delete() {
    if (nativePointer != 0) {
      if (ownsNative) {
        ownsNative = false;
        jniSmartIdEngineJNI.delete_PointVector(nativePointer);
      }
      nativePointer = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  /**
   * The returned Point does not own the element, so deleting it leaves the vector's contents in
   * place.
   */
  public Point get(int index) {
    return new Point(jniSmartIdEngineJNI.PointVector_get(nativePointer, this, index), false);
  }

  public boolean isEmpty() {
    return jniSmartIdEngineJNI.PointVector_isEmpty(nativePointer, this);
  }

  public void reserve(long min_cap) {
    jniSmartIdEngineJNI.PointVector_reserve(nativePointer, this, min_cap);
  }

  public void set(int index, Point value) {
    jniSmartIdEngineJNI.PointVector_set(nativePointer, this, index, Point.pointerOf(value), value);
  }

  public long size() {
    return jniSmartIdEngineJNI.PointVector_size(nativePointer, this);
  }

  /**
   * The 0 only selects the (long, int) constructor.
   */
  public PointVector() {
    this(jniSmartIdEngineJNI.new_PointVector__SWIG_0(), 0);
  }

  public PointVector(long initialSize) {
    this(jniSmartIdEngineJNI.new_PointVector__SWIG_1(initialSize), 0);
  }

}
