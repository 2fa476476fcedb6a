// Stand-in for the document-recognition engine's SWIG wrapper of a quadrangle (four corners): a handle
// into jniSmartIdEngineJNI's object table (the engine's native library is served by no registry here).
package biz.garretec.smartid.swig;

public class Quadrangle {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Quadrangle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
}
