/*
 * Wraps a native session state and reads its processed-snapshot count and integrated field states
 * through static calls in jniSmartIdEngineJNI. Ownership can move between Java and native code
 * after construction, and delete frees the native object only while this wrapper owns it.
 */
package biz.garretec.smartid.swig;

public class SessionState {
  public transient long nativeHandle;
  public transient boolean ownsNative;

  public SessionState( long nativeHandle, boolean ownsNative ) {
    this.ownsNative = ownsNative;
    this.nativeHandle = nativeHandle;
  }

  /**
   * Leaves the handle at zero and ownership false, so delete does nothing and every native call
   * receives address zero.
   */
  public SessionState() {
  }

  public StringVector GetIntegratedFieldStateNames() {
    // true: the returned name vector is freed when its wrapper is deleted or finalized.
    return new StringVector( jniSmartIdEngineJNI.SessionState_GetIntegratedFieldStateNames( this.nativeHandle, this ), true );
  }

  public int GetSnapshotsProcessed() {
    return jniSmartIdEngineJNI.SessionState_GetSnapshotsProcessed( this.nativeHandle, this );
  }

  public IntegratedFieldState GetStringFieldState( String name ) throws RuntimeException {
    // false: the state stays with the session, so the returned wrapper never frees it.
    return new IntegratedFieldState( jniSmartIdEngineJNI.SessionState_GetStringFieldState( this.nativeHandle, this, name ), false );
  }

  public boolean HasIntegratedFieldState( String name ) {
    return jniSmartIdEngineJNI.SessionState_HasIntegratedFieldState( this.nativeHandle, this, name );
  }

  public void SetIntegratedFieldStates( IntegratedFieldStateCollection states ) {
    jniSmartIdEngineJNI.SessionState_SetIntegratedFieldStates( this.nativeHandle, this, ( ( states == null ) ? 0 : states.nativePointer ), states );
  }

  public synchronized void delete() {
    if ( this.nativeHandle != 0 ) {
      if ( this.ownsNative ) {
        this.ownsNative = false;
        jniSmartIdEngineJNI.delete_SessionState( this.nativeHandle );
      }

      this.nativeHandle = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  public void swigReleaseOwnership() {
    // The Java flag and the native side are both told, so neither frees the object on this
    // wrapper's behalf.
    this.ownsNative = false;
    jniSmartIdEngineJNI.SessionState_change_ownership( this, this.nativeHandle, false );
  }

  public void swigTakeOwnership() {
    this.ownsNative = true;
    jniSmartIdEngineJNI.SessionState_change_ownership( this, this.nativeHandle, true );
  }
}
