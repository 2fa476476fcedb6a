/*
 * Java handle for a native feedback object carrying a collection of quadrangles. It is created
 * empty or from a QuadrangleCollection and is freed at most once through delete or finalize.
 */
package biz.garretec.smartid.swig;

public class ProcessingFeedback {
  public transient boolean ownsNative;
  public transient long nativePointer;

  public ProcessingFeedback(long pointer, boolean release) {
    ownsNative = release;
    nativePointer = pointer;
  }

  /**
   * The collection is wrapped with release false, so its delete never frees the native object
   * returned here.
   */
  public QuadrangleCollection GetQuadrangles() {
    return new QuadrangleCollection(jniSmartIdEngineJNI.ProcessingFeedback_GetQuadrangles(nativePointer, this), false);
  }

  public synchronized void delete() {
    if (nativePointer != 0) {
      if (ownsNative) {
        ownsNative = false;
        jniSmartIdEngineJNI.delete_ProcessingFeedback(nativePointer);
      }
      nativePointer = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  public ProcessingFeedback() {
    this(jniSmartIdEngineJNI.new_ProcessingFeedback__SWIG_0(), true);
  }

  /**
   * QuadrangleCollection.getCPtr supplies the raw handle of quadrangles, and the wrapper is passed
   * alongside it.
   */
  public ProcessingFeedback(QuadrangleCollection quadrangles) {
    this(jniSmartIdEngineJNI.new_ProcessingFeedback__SWIG_1(QuadrangleCollection.getCPtr(quadrangles), quadrangles), true);
  }

}
