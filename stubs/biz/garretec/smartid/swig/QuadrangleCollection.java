// Stand-in for the document-recognition engine's SWIG wrapper of a map from field name to quadrangle:
// a handle into jniSmartIdEngineJNI's object table (the engine's native library is served by no
// registry here).
package biz.garretec.smartid.swig;

public class QuadrangleCollection {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public QuadrangleCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /** Maps null to 0, so a null collection reaches the engine as a zero pointer. */
  public static long getCPtr(QuadrangleCollection collection) {
    return (collection == null) ? 0 : collection.swigCPtr;
  }
}
