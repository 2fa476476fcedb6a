/*
 * Java handle for a native map from field names to IntegratedFieldState values. Every operation
 * forwards the stored handle and this wrapper to the jniSmartIdEngineJNI bridge. ownsNative starts
 * true and no constructor takes a release flag, so every instance frees its native map in delete,
 * or in finalize as a fallback.
 */
package biz.garretec.smartid.swig;

public class IntegratedFieldStateCollection {

  public transient boolean ownsNative = true;
  public transient long nativePointer;

  /**
   * The handle given here becomes owned by this wrapper and will be freed by delete.
   */
  public IntegratedFieldStateCollection(long pointer) {
    nativePointer = pointer;
  }

  public void clear() {
    jniSmartIdEngineJNI.IntegratedFieldStateCollection_clear(nativePointer, this);
  }

  public void del(String key) {
    jniSmartIdEngineJNI.IntegratedFieldStateCollection_del(nativePointer, this, key);
  }

  public synchronized void delete() {
    if (nativePointer != 0) {
      if (ownsNative) {
        ownsNative = false;
        jniSmartIdEngineJNI.delete_IntegratedFieldStateCollection(nativePointer);
      }
      nativePointer = 0;
    }
  }

  public boolean empty() {
    return jniSmartIdEngineJNI.IntegratedFieldStateCollection_empty(nativePointer, this);
  }

  @Override
  public final void finalize() {
    delete();
  }

  /**
   * The result is built with release false, so deleting it leaves the entry inside the collection
   * untouched.
   */
  public IntegratedFieldState get(String fieldName) {
    return new IntegratedFieldState(jniSmartIdEngineJNI.IntegratedFieldStateCollection_get(nativePointer, this, fieldName), false);
  }

  public boolean has_key(String fieldName) {
    return jniSmartIdEngineJNI.IntegratedFieldStateCollection_has_key(nativePointer, this, fieldName);
  }

  /**
   * A null state is sent as handle 0, with the wrapper passed alongside it.
   */
  public void set(String fieldName, IntegratedFieldState state) {
    jniSmartIdEngineJNI.IntegratedFieldStateCollection_set(nativePointer, this, fieldName, state == null ? 0L : state.nativePointer, state);
  }

  public long size() {
    return jniSmartIdEngineJNI.IntegratedFieldStateCollection_size(nativePointer, this);
  }

  /**
   * Builds a new native collection from other's handle and owns it; a null other is passed as
   * handle 0.
   */
  public IntegratedFieldStateCollection(IntegratedFieldStateCollection other) {
    this(jniSmartIdEngineJNI.new_IntegratedFieldStateCollection__SWIG_1(other == null ? 0L : other.nativePointer, other));
  }

  public IntegratedFieldStateCollection() {
    this(jniSmartIdEngineJNI.new_IntegratedFieldStateCollection__SWIG_0());
  }

}
