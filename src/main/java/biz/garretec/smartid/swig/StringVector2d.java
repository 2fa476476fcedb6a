/*
 * Wraps a native vector whose elements are string vectors. Elements go in by address through
 * StringVector.getCPtr, along with the StringVector object, and get returns them as borrowed
 * StringVector wrappers. A wrapper made by a public constructor owns the outer vector and frees it
 * in delete or finalize.
 */
package biz.garretec.smartid.swig;

public class StringVector2d {
  public transient long nativeHandle;
  public transient boolean ownsNative;

  public StringVector2d( long nativeHandle, boolean owns ) {
    this.ownsNative = owns;
    this.nativeHandle = nativeHandle;
  }

  public void add( StringVector value ) {
    // The value object is passed along with its address, so it stays reachable while the native
    // call uses it.
    jniSmartIdEngineJNI.StringVector2d_add( this.nativeHandle, this, StringVector.getCPtr( value ), value );
  }

  public long capacity() {
    return jniSmartIdEngineJNI.StringVector2d_capacity( this.nativeHandle, this );
  }

  public void clear() {
    jniSmartIdEngineJNI.StringVector2d_clear( this.nativeHandle, this );
  }

  public synchronized void delete() {
    if ( this.nativeHandle != 0 ) {
      if ( this.ownsNative ) {
        this.ownsNative = false;
        jniSmartIdEngineJNI.delete_StringVector2d( this.nativeHandle );
      }

      this.nativeHandle = 0;
    }
  }

  @Override
  public final void finalize() {
    delete();
  }

  public StringVector get( int index ) {
    // false: the inner vector lives inside this one, so deleting the returned wrapper only drops
    // its address.
    return new StringVector( jniSmartIdEngineJNI.StringVector2d_get( this.nativeHandle, this, index ), false );
  }

  public boolean isEmpty() {
    return jniSmartIdEngineJNI.StringVector2d_isEmpty( this.nativeHandle, this );
  }

  public void reserve( long capacity ) {
    jniSmartIdEngineJNI.StringVector2d_reserve( this.nativeHandle, this, capacity );
  }

  public void set( int index, StringVector value ) {
    // A null value reaches the native call as address zero through getCPtr.
    jniSmartIdEngineJNI.StringVector2d_set( this.nativeHandle, this, index, StringVector.getCPtr( value ), value );
  }

  public long size() {
    return jniSmartIdEngineJNI.StringVector2d_size( this.nativeHandle, this );
  }

  public StringVector2d() {
    this( jniSmartIdEngineJNI.new_StringVector2d__SWIG_0(), true );
  }

  public StringVector2d( long count ) {
    this( jniSmartIdEngineJNI.new_StringVector2d__SWIG_1( count ), true );
  }
}
