/*
 * Wraps a native map from string keys to string vectors and follows StringFieldCollection, with
 * StringVector values. Lookups return borrowed StringVector wrappers. Stores pass the vector's
 * null-safe address from StringVector.getCPtr plus the object itself, and the copy and default
 * constructors each produce an owned map.
 */
package biz.garretec.smartid.swig;

public class StringVectorCollection {
  public transient long nativeHandle;
  public transient boolean ownsNative;

  public StringVectorCollection( long nativeHandle, boolean owns ) {
    this.ownsNative = owns;
    this.nativeHandle = nativeHandle;
  }

  public void clear() {
    jniSmartIdEngineJNI.StringVectorCollection_clear( this.nativeHandle, this );
  }

  public void del( String key ) {
    jniSmartIdEngineJNI.StringVectorCollection_del( this.nativeHandle, this, key );
  }

  public synchronized void delete() {
    if ( this.nativeHandle != 0 ) {
      // Ownership is dropped before the native free, so repeated calls are harmless.
      if ( this.ownsNative ) {
        this.ownsNative = false;
        jniSmartIdEngineJNI.delete_StringVectorCollection( this.nativeHandle );
      }

      this.nativeHandle = 0;
    }
  }

  public boolean empty() {
    return jniSmartIdEngineJNI.StringVectorCollection_empty( this.nativeHandle, this );
  }

  @Override
  public final void finalize() {
    delete();
  }

  public StringVector get( String key ) {
    // false: the vector stays in the map, so deleting this wrapper never frees it.
    return new StringVector( jniSmartIdEngineJNI.StringVectorCollection_get( this.nativeHandle, this, key ), false );
  }

  public boolean has_key( String key ) {
    return jniSmartIdEngineJNI.StringVectorCollection_has_key( this.nativeHandle, this, key );
  }

  public void set( String key, StringVector value ) {
    // A null value reaches native code as address zero.
    jniSmartIdEngineJNI.StringVectorCollection_set( this.nativeHandle, this, key, StringVector.getCPtr( value ), value );
  }

  public long size() {
    return jniSmartIdEngineJNI.StringVectorCollection_size( this.nativeHandle, this );
  }

  public StringVectorCollection( StringVectorCollection other ) {
    // Builds an owned map from other's, sending address zero when other is null.
    this( jniSmartIdEngineJNI.new_StringVectorCollection__SWIG_1( ( ( other == null ) ? 0 : other.nativeHandle ), other ), true );
  }

  public StringVectorCollection() {
    this( jniSmartIdEngineJNI.new_StringVectorCollection__SWIG_0(), true );
  }
}
