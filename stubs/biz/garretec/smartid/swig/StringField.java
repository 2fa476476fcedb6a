// Stand-in for the document-recognition engine's SWIG wrapper of a recognised string field: a handle
// into jniSmartIdEngineJNI's object table (the engine's native library is served by no registry here).
package biz.garretec.smartid.swig;

public class StringField {
  public transient long nativeHandle;
  public transient boolean ownsNative;

  public StringField(long nativeHandle, boolean owns) {
    this.ownsNative = owns;
    this.nativeHandle = nativeHandle;
  }
}
