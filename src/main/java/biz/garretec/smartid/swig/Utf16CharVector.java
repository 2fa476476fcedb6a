/*
 * Wraps a native vector whose elements Java reads and writes as int values, with the same add,
 * get, set, size and capacity calls as the other vector wrappers. Unlike them, ownership is not
 * passed in: the flag starts true, so every wrapper frees its native vector on delete or finalize.
 */
package biz.garretec.smartid.swig;

public class Utf16CharVector {
  public transient long nativeHandle;
  /**
   * Set here rather than from a constructor argument, so every wrapper starts out owning its
   * vector.
   */
  public transient boolean ownsNative = true;

  // The int argument is not used; the wrapper always owns its native vector.
  public Utf16CharVector( long nativeHandle, int tag ) {
    this.nativeHandle = nativeHandle;
  }

  public void add( int value ) {
    jniSmartIdEngineJNI.Utf16CharVector_add( this.nativeHandle, this, value );
  }

  public long capacity() {
    return jniSmartIdEngineJNI.Utf16CharVector_capacity( this.nativeHandle, this );
  }

  public void clear() {
    jniSmartIdEngineJNI.Utf16CharVector_clear( this.nativeHandle, this );
  }

  public synchronized void delete() {
    // A zero handle skips the free, so a second delete or the later finalize does nothing.
    if ( this.nativeHandle != 0 ) {
      if ( this.ownsNative ) {
        this.ownsNative = false;
        jniSmartIdEngineJNI.delete_Utf16CharVector( this.nativeHandle );
      }

      this.nativeHandle = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  public int get( int index ) {
    // Elements come back as plain int values, not wrappers, so nothing returned here carries an
    // ownership flag.
    return jniSmartIdEngineJNI.Utf16CharVector_get( this.nativeHandle, this, index );
  }

  public boolean isEmpty() {
    return jniSmartIdEngineJNI.Utf16CharVector_isEmpty( this.nativeHandle, this );
  }

  public void reserve( long capacity ) {
    jniSmartIdEngineJNI.Utf16CharVector_reserve( this.nativeHandle, this, capacity );
  }

  public void set( int index, int value ) {
    jniSmartIdEngineJNI.Utf16CharVector_set( this.nativeHandle, this, index, value );
  }

  public long size() {
    return jniSmartIdEngineJNI.Utf16CharVector_size( this.nativeHandle, this );
  }

  public Utf16CharVector() {
    this( jniSmartIdEngineJNI.new_Utf16CharVector__SWIG_0(), 0 );
  }

  public Utf16CharVector( long count ) {
    this( jniSmartIdEngineJNI.new_Utf16CharVector__SWIG_1( count ), 0 );
  }
}
