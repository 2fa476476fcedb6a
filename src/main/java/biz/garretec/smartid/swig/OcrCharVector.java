/*
 * Java handle for a native growable sequence of OcrChar objects, indexed by int. Every call passes
 * the stored handle and this wrapper to the jniSmartIdEngineJNI bridge. Wrappers returned by get
 * only view an element, and delete or finalize frees the vector only when ownsNative is true.
 */
package biz.garretec.smartid.swig;

public class OcrCharVector {
  public transient boolean ownsNative;
  public transient long nativePointer;

  /**
   * Passing release false wraps a vector that something else frees; true hands freeing to delete.
   */
  public OcrCharVector(long pointer, boolean release) {
    ownsNative = release;
    nativePointer = pointer;
  }

  public void add(OcrChar value) {
    jniSmartIdEngineJNI.OcrCharVector_add(nativePointer, this, value == null ? 0L : value.nativePointer, value);
  }

  public long capacity() {
    return jniSmartIdEngineJNI.OcrCharVector_capacity(nativePointer, this);
  }

  public void clear() {
    jniSmartIdEngineJNI.OcrCharVector_clear(nativePointer, this);
  }

  public synchronized void delete() {
    if (nativePointer != 0) {
      if (ownsNative) {
        ownsNative = false;
        jniSmartIdEngineJNI.delete_OcrCharVector(nativePointer);
      }
      nativePointer = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  public OcrChar get(int index) {
    return new OcrChar(jniSmartIdEngineJNI.OcrCharVector_get(nativePointer, this, index), false);
  }

  public boolean isEmpty() {
    return jniSmartIdEngineJNI.OcrCharVector_isEmpty(nativePointer, this);
  }

  public void reserve(long min_cap) {
    jniSmartIdEngineJNI.OcrCharVector_reserve(nativePointer, this, min_cap);
  }

  /**
   * A null value is passed as handle 0; the Java wrapper is also passed along with its handle.
   */
  public void set(int index, OcrChar value) {
    jniSmartIdEngineJNI.OcrCharVector_set(nativePointer, this, index, value == null ? 0L : value.nativePointer, value);
  }

  public long size() {
    return jniSmartIdEngineJNI.OcrCharVector_size(nativePointer, this);
  }

  /**
   * Both public constructors create a fresh native vector and pass true, so this wrapper owns it.
   */
  public OcrCharVector() {
    this(jniSmartIdEngineJNI.new_OcrCharVector__SWIG_0(), true);
  }

  public OcrCharVector(long initialSize) {
    this(jniSmartIdEngineJNI.new_OcrCharVector__SWIG_1(initialSize), true);
  }

}
