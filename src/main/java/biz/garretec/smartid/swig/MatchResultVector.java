/*
 * Java handle for a native growable sequence of MatchResult objects, addressed by int index while
 * size and capacity come back as long. Each operation passes the stored handle and this wrapper to
 * the jniSmartIdEngineJNI bridge. Element wrappers returned by get do not own their native object,
 * and delete frees the vector itself at most once, with finalize as a fallback.
 */
package biz.garretec.smartid.swig;

public class MatchResultVector {
  public transient boolean ownsNative;
  public transient long nativePointer;

  /**
   * With release true, delete frees the native vector; with false, freeing is left to whoever owns
   * it.
   */
  public MatchResultVector(long pointer, boolean release) {
    ownsNative = release;
    nativePointer = pointer;
  }

  public void add(MatchResult value) {
    jniSmartIdEngineJNI.MatchResultVector_add(nativePointer, this, value == null ? 0L : value.nativePointer, value);
  }

  public long capacity() {
    return jniSmartIdEngineJNI.MatchResultVector_capacity(nativePointer, this);
  }

  public void clear() {
    jniSmartIdEngineJNI.MatchResultVector_clear(nativePointer, this);
  }

  public synchronized void delete() {
    if (nativePointer != 0) {
      if (ownsNative) {
        ownsNative = false;
        jniSmartIdEngineJNI.delete_MatchResultVector(nativePointer);
      }
      nativePointer = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  public MatchResult get(int index) {
    return new MatchResult(jniSmartIdEngineJNI.MatchResultVector_get(nativePointer, this, index), false);
  }

  public boolean isEmpty() {
    return jniSmartIdEngineJNI.MatchResultVector_isEmpty(nativePointer, this);
  }

  public void reserve(long min_cap) {
    jniSmartIdEngineJNI.MatchResultVector_reserve(nativePointer, this, min_cap);
  }

  /**
   * index is an int while size() returns a long, so positions beyond Integer.MAX_VALUE cannot be
   * reached through get or set.
   */
  public void set(int index, MatchResult value) {
    jniSmartIdEngineJNI.MatchResultVector_set(nativePointer, this, index, value == null ? 0L : value.nativePointer, value);
  }

  public long size() {
    return jniSmartIdEngineJNI.MatchResultVector_size(nativePointer, this);
  }

  public MatchResultVector() {
    this(jniSmartIdEngineJNI.new_MatchResultVector__SWIG_0(), true);
  }

  public MatchResultVector(long initialSize) {
    this(jniSmartIdEngineJNI.new_MatchResultVector__SWIG_1(initialSize), true);
  }

}
