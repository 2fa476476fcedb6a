// Stand-in for the document-recognition engine's SWIG wrapper of its OcrCharVariant value: a handle into
// jniSmartIdEngineJNI's object table (the engine's native library is served by no registry here).
package biz.garretec.smartid.swig;

public class OcrCharVariant {
  public transient long nativePointer;
  public transient boolean ownsNative;

  public OcrCharVariant(long pointer, boolean owns) {
    ownsNative = owns;
    nativePointer = pointer;
  }
}
