/*
 * Wraps a native vector of strings. Every method sends the handle and the wrapper to a static call
 * in jniSmartIdEngineJNI, with indices as int and sizes as long, and strings come back as Java
 * String values. getCPtr gives other wrappers a null-safe way to pass a vector by address.
 */
package biz.garretec.smartid.swig;

public class StringVector {
  /**
   * Address of the native vector; it becomes 0 once delete has run.
   */
  public transient long nativeHandle;
  public transient boolean ownsNative;

  public StringVector( long nativeHandle, boolean owns ) {
    this.ownsNative = owns;
    this.nativeHandle = nativeHandle;
  }

  public static long getCPtr( StringVector vector ) {
    // A null vector maps to address zero, so callers such as StringVector2d.add need no null check
    // of their own.
    return ( vector == null ) ? 0 : vector.nativeHandle;
  }

  public void add( String value ) {
    jniSmartIdEngineJNI.StringVector_add( this.nativeHandle, this, value );
  }

  public long capacity() {
    return jniSmartIdEngineJNI.StringVector_capacity( this.nativeHandle, this );
  }

  public void clear() {
    jniSmartIdEngineJNI.StringVector_clear( this.nativeHandle, this );
  }

  public synchronized void delete() {
    if ( this.nativeHandle != 0 ) {
      if ( this.ownsNative ) {
        // The flag is dropped before the native free, so repeating delete is harmless.
        this.ownsNative = false;
        jniSmartIdEngineJNI.delete_StringVector( this.nativeHandle );
      }

      this.nativeHandle = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  public String get( int index ) {
    return jniSmartIdEngineJNI.StringVector_get( this.nativeHandle, this, index );
  }

  public boolean isEmpty() {
    return jniSmartIdEngineJNI.StringVector_isEmpty( this.nativeHandle, this );
  }

  public void reserve( long capacity ) {
    jniSmartIdEngineJNI.StringVector_reserve( this.nativeHandle, this, capacity );
  }

  public void set( int index, String value ) {
    jniSmartIdEngineJNI.StringVector_set( this.nativeHandle, this, index, value );
  }

  public long size() {
    return jniSmartIdEngineJNI.StringVector_size( this.nativeHandle, this );
  }

  public StringVector() {
    this( jniSmartIdEngineJNI.new_StringVector__SWIG_0(), true );
  }

  public StringVector( long count ) {
    this( jniSmartIdEngineJNI.new_StringVector__SWIG_1( count ), true );
  }
}
