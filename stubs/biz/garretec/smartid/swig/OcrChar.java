// Stand-in for the document-recognition engine's SWIG wrapper of its OcrChar value: a handle into
// jniSmartIdEngineJNI's object table (the engine's native library is served by no registry here).
package biz.garretec.smartid.swig;

public class OcrChar {
  public transient long nativePointer;
  public transient boolean ownsNative;

  public OcrChar(long pointer, boolean owns) {
    ownsNative = owns;
    nativePointer = pointer;
  }
}
