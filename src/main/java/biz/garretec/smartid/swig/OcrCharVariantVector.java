/*
 * Java handle for a native growable sequence of OcrCharVariant objects, indexed by int. Calls go
 * through the jniSmartIdEngineJNI bridge with the stored handle and this wrapper. Values passed to
 * add or set are sent by handle, with null sent as 0. get wraps each element without ownership,
 * and the two public constructors create a native vector that this wrapper frees.
 */
package biz.garretec.smartid.swig;

public class OcrCharVariantVector {
  public transient boolean ownsNative;
  public transient long nativePointer;

  public OcrCharVariantVector(long pointer, boolean release) {
    ownsNative = release;
    nativePointer = pointer;
  }

  public void add(OcrCharVariant value) {
    jniSmartIdEngineJNI.OcrCharVariantVector_add(nativePointer, this, value == null ? 0L : value.nativePointer, value);
  }

  public long capacity() {
    return jniSmartIdEngineJNI.OcrCharVariantVector_capacity(nativePointer, this);
  }

  public void clear() {
    jniSmartIdEngineJNI.OcrCharVariantVector_clear(nativePointer, this);
  }

  /**
   * ownsNative is cleared before the native free and nativePointer is zeroed after it. A second
   * call, including the one from finalize, therefore does nothing.
   */
  public synchronized void delete() {
    if (nativePointer != 0) {
      if (ownsNative) {
        ownsNative = false;
        jniSmartIdEngineJNI.delete_OcrCharVariantVector(nativePointer);
      }
      nativePointer = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  /**
   * The element wrapper is made with release false, so its own delete never frees the element
   * inside this vector.
   */
  public OcrCharVariant get(int index) {
    return new OcrCharVariant(jniSmartIdEngineJNI.OcrCharVariantVector_get(nativePointer, this, index), false);
  }

  public boolean isEmpty() {
    return jniSmartIdEngineJNI.OcrCharVariantVector_isEmpty(nativePointer, this);
  }

  public void reserve(long min_cap) {
    jniSmartIdEngineJNI.OcrCharVariantVector_reserve(nativePointer, this, min_cap);
  }

  public void set(int index, OcrCharVariant value) {
    jniSmartIdEngineJNI.OcrCharVariantVector_set(nativePointer, this, index, value == null ? 0L : value.nativePointer, value);
  }

  public long size() {
    return jniSmartIdEngineJNI.OcrCharVariantVector_size(nativePointer, this);
  }

  public OcrCharVariantVector() {
    this(jniSmartIdEngineJNI.new_OcrCharVariantVector__SWIG_0(), true);
  }

  public OcrCharVariantVector(long initialSize) {
    this(jniSmartIdEngineJNI.new_OcrCharVariantVector__SWIG_1(initialSize), true);
  }

}
