/*
 * Wraps a native segmentation result: named raw fields, each with a quadrangle and a template
 * quadrangle, plus an accepted flag. Constructors create owned native objects, and delete frees
 * only owned ones, as Rectangle does. The quadrangle getters return wrappers created with
 * ownership false, so deleting them leaves the native data alone. GetRawFieldsNames instead
 * returns an owned StringVector that the caller's wrapper frees.
 */
package biz.garretec.smartid.swig;

public class SegmentationResult {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public SegmentationResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  @Override
  public final void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        jniSmartIdEngineJNI.delete_SegmentationResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public QuadrangleCollection GetRawFieldTemplateQuadrangles() {
    // Created with ownership false, so calling delete on the returned collection does not free
    // native memory.
    return new QuadrangleCollection(jniSmartIdEngineJNI.SegmentationResult_GetRawFieldTemplateQuadrangles(swigCPtr, this), false);
  }

  public QuadrangleCollection GetRawFieldQuadrangles() {
    return new QuadrangleCollection(jniSmartIdEngineJNI.SegmentationResult_GetRawFieldQuadrangles(swigCPtr, this), false);
  }

  public boolean GetAccepted() {
    return jniSmartIdEngineJNI.SegmentationResult_GetAccepted(swigCPtr, this);
  }

  public SegmentationResult(SegmentationResult other) {
    // A null source is passed on as pointer 0 rather than dereferenced.
    this(jniSmartIdEngineJNI.new_SegmentationResult__SWIG_3(other == null ? 0L : other.swigCPtr, other), true);
  }

  public SegmentationResult() {
    this(jniSmartIdEngineJNI.new_SegmentationResult__SWIG_0(), true);
  }

  public SegmentationResult(QuadrangleCollection rawFieldQuadrangles, QuadrangleCollection rawFieldTemplateQuadrangles, boolean accepted) {
    // Collections are turned into pointers with QuadrangleCollection.getCPtr, so a null collection
    // becomes pointer 0.
    this(jniSmartIdEngineJNI.new_SegmentationResult__SWIG_1(QuadrangleCollection.getCPtr(rawFieldQuadrangles), rawFieldQuadrangles, QuadrangleCollection.getCPtr(rawFieldTemplateQuadrangles), rawFieldTemplateQuadrangles, accepted), true);
  }

  public SegmentationResult(QuadrangleCollection rawFieldQuadrangles, QuadrangleCollection rawFieldTemplateQuadrangles) {
    this(jniSmartIdEngineJNI.new_SegmentationResult__SWIG_2(QuadrangleCollection.getCPtr(rawFieldQuadrangles), rawFieldQuadrangles, QuadrangleCollection.getCPtr(rawFieldTemplateQuadrangles), rawFieldTemplateQuadrangles), true);
  }

  public boolean HasRawFieldQuadrangle(String name) {
    return jniSmartIdEngineJNI.SegmentationResult_HasRawFieldQuadrangle(swigCPtr, this, name);
  }

  public StringVector GetRawFieldsNames() {
    // Owned, unlike the quadrangle results, so delete or finalize on the returned vector frees its
    // native copy.
    return new StringVector(jniSmartIdEngineJNI.SegmentationResult_GetRawFieldsNames(swigCPtr, this), true);
  }

  public Quadrangle GetRawFieldQuadrangle(String name) throws RuntimeException {
    // The native side matches the name; HasRawFieldQuadrangle can test a name before this lookup.
    // The result is not owned.
    return new Quadrangle(jniSmartIdEngineJNI.SegmentationResult_GetRawFieldQuadrangle(swigCPtr, this, name), false);
  }

  public Quadrangle GetRawFieldTemplateQuadrangle(String name) throws RuntimeException {
    return new Quadrangle(jniSmartIdEngineJNI.SegmentationResult_GetRawFieldTemplateQuadrangle(swigCPtr, this, name), false);
  }

}
