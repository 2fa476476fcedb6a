/*
 * Wraps a native vector of SegmentationResult elements. The Java object holds only the vector's
 * address and an ownership flag, and each method passes them to a static native call in
 * jniSmartIdEngineJNI. The public constructors create the vector and own it, delete or finalize
 * frees it once, and get hands out borrowed element views.
 */
package biz.garretec.smartid.swig;

public class SegmentationResultVector {
  /**
   * Native address; delete sets it to zero, and transient keeps it out of any serialized copy.
   */
  public transient long nativeHandle;
  public transient boolean ownsNative;

  public SegmentationResultVector(long nativeHandle, boolean owns) {
    this.ownsNative = owns;
    this.nativeHandle = nativeHandle;
  }

  public void add( SegmentationResult value ) {
    // A null element is sent as address zero. Passing the wrapper itself keeps it reachable during
    // the native call.
    jniSmartIdEngineJNI.SegmentationResultVector_add( this.nativeHandle, this, ( ( value == null ) ? 0 : value.swigCPtr ), value );
  }

  public long capacity() {
    return jniSmartIdEngineJNI.SegmentationResultVector_capacity( this.nativeHandle, this );
  }

  public void clear() {
    jniSmartIdEngineJNI.SegmentationResultVector_clear( this.nativeHandle, this );
  }

  public synchronized void delete() {
    // ownsNative is cleared before the free, so a second call or the later finalize cannot free
    // the vector twice. A borrowed wrapper only drops its address.
    if ( this.nativeHandle != 0 ) {
      if ( this.ownsNative ) {
        this.ownsNative = false;
        jniSmartIdEngineJNI.delete_SegmentationResultVector( this.nativeHandle );
      }

      this.nativeHandle = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  public SegmentationResult get( int index ) {
    // false: the wrapper views an element inside this vector, so deleting it never frees that
    // element.
    return new SegmentationResult( jniSmartIdEngineJNI.SegmentationResultVector_get( this.nativeHandle, this, index ), false );
  }

  public boolean isEmpty() {
    return jniSmartIdEngineJNI.SegmentationResultVector_isEmpty( this.nativeHandle, this );
  }

  public void reserve( long capacity ) {
    jniSmartIdEngineJNI.SegmentationResultVector_reserve( this.nativeHandle, this, capacity );
  }

  public void set( int index, SegmentationResult value ) {
    jniSmartIdEngineJNI.SegmentationResultVector_set( this.nativeHandle, this, index, ( ( value == null ) ? 0 : value.swigCPtr ), value );
  }

  public long size() {
    return jniSmartIdEngineJNI.SegmentationResultVector_size( this.nativeHandle, this );
  }

  public SegmentationResultVector() {
    this( jniSmartIdEngineJNI.new_SegmentationResultVector__SWIG_0(), true );
  }

  public SegmentationResultVector( long count ) {
    this( jniSmartIdEngineJNI.new_SegmentationResultVector__SWIG_1( count ), true );
  }
}
