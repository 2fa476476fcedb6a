/*
 * Wraps a native map from string keys to string values. Each method passes the handle and the
 * wrapper to a static native call, and get returns a plain Java String rather than a view into the
 * map. Both public constructors make a map that the wrapper owns, and delete or finalize frees it
 * once.
 */
package biz.garretec.smartid.swig;

public class StringCollection {
  public transient long nativeHandle;
  public transient boolean ownsNative;

  public StringCollection( long nativeHandle, boolean owns ) {
    this.ownsNative = owns;
    this.nativeHandle = nativeHandle;
  }

  public void clear() {
    jniSmartIdEngineJNI.StringCollection_clear( this.nativeHandle, this );
  }

  public void del( String key ) {
    jniSmartIdEngineJNI.StringCollection_del( this.nativeHandle, this, key );
  }

  /**
   * Synchronized so two threads, or an explicit call racing finalize, cannot both see ownsNative
   * true and free the map twice.
   */
  public synchronized void delete() {
    if ( this.nativeHandle != 0 ) {
      if ( this.ownsNative ) {
        this.ownsNative = false;
        jniSmartIdEngineJNI.delete_StringCollection( this.nativeHandle );
      }

      this.nativeHandle = 0;
    }
  }

  public boolean empty() {
    return jniSmartIdEngineJNI.StringCollection_empty( this.nativeHandle, this );
  }

  @Override
  public final void finalize() {
    delete();
  }

  public String get( String key ) {
    return jniSmartIdEngineJNI.StringCollection_get( this.nativeHandle, this, key );
  }

  public boolean has_key( String key ) {
    return jniSmartIdEngineJNI.StringCollection_has_key( this.nativeHandle, this, key );
  }

  public void set( String key, String value ) {
    jniSmartIdEngineJNI.StringCollection_set( this.nativeHandle, this, key, value );
  }

  public long size() {
    return jniSmartIdEngineJNI.StringCollection_size( this.nativeHandle, this );
  }

  public StringCollection( StringCollection other ) {
    // Builds a new owned map from other's, sending address zero when other is null.
    this( jniSmartIdEngineJNI.new_StringCollection__SWIG_1( ( ( other == null ) ? 0 : other.nativeHandle ), other ), true );
  }

  public StringCollection() {
    this( jniSmartIdEngineJNI.new_StringCollection__SWIG_0(), true );
  }
}
