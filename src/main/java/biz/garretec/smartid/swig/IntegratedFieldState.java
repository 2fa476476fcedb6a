/*
 * Java handle for a native object holding a terminal flag and a count of pushed samples. Each
 * getter and setter passes the stored handle and this wrapper to the jniSmartIdEngineJNI bridge.
 * delete frees the native object at most once and zeroes the handle, and finalize calls it as a
 * fallback.
 */
package biz.garretec.smartid.swig;

public class IntegratedFieldState {
  public transient boolean ownsNative;
  public transient long nativePointer;

  /**
   * release decides whether delete frees the native object. IntegratedFieldStateCollection.get
   * passes false, so a state read from a collection never frees the collection's entry.
   */
  public IntegratedFieldState(long pointer, boolean release) {
    ownsNative = release;
    nativePointer = pointer;
  }

  public boolean IsTerminal() {
    return jniSmartIdEngineJNI.IntegratedFieldState_IsTerminal(nativePointer, this);
  }

  public int SamplesPushed() {
    return jniSmartIdEngineJNI.IntegratedFieldState_SamplesPushed(nativePointer, this);
  }

  public void SetIsTerminal(boolean isTerminal) {
    jniSmartIdEngineJNI.IntegratedFieldState_SetIsTerminal(nativePointer, this, isTerminal);
  }

  public void SetSamplesPushed(int count) {
    jniSmartIdEngineJNI.IntegratedFieldState_SetSamplesPushed(nativePointer, this, count);
  }

  public synchronized void delete() {
    if (nativePointer != 0) {
      if (ownsNative) {
        ownsNative = false;
        jniSmartIdEngineJNI.delete_IntegratedFieldState(nativePointer);
      }
      nativePointer = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  /**
   * Each of these constructors allocates a new native object and passes true, so this wrapper owns
   * it and frees it in delete.
   */
  public IntegratedFieldState(boolean isTerminal, int samplesPushed) {
    this(jniSmartIdEngineJNI.new_IntegratedFieldState__SWIG_0(isTerminal, samplesPushed), true);
  }

  public IntegratedFieldState(boolean isTerminal) {
    this(jniSmartIdEngineJNI.new_IntegratedFieldState__SWIG_1(isTerminal), true);
  }

  public IntegratedFieldState() {
    this(jniSmartIdEngineJNI.new_IntegratedFieldState__SWIG_2(), true);
  }

}
