/*
 * Wraps a native map from string keys to StringField values. Methods forward the handle and the
 * wrapper to static calls in jniSmartIdEngineJNI. get returns a non-owning StringField view, and
 * set passes the value's address (zero for null) together with the value object. Wrappers from the
 * public constructors own their map and free it in delete.
 */
package biz.garretec.smartid.swig;

public class StringFieldCollection {
  public transient long nativeHandle;
  public transient boolean ownsNative;

  public StringFieldCollection( long nativeHandle, boolean owns ) {
    this.ownsNative = owns;
    this.nativeHandle = nativeHandle;
  }

  public void clear() {
    jniSmartIdEngineJNI.StringFieldCollection_clear( this.nativeHandle, this );
  }

  public void del( String key ) {
    jniSmartIdEngineJNI.StringFieldCollection_del( this.nativeHandle, this, key );
  }

  public synchronized void delete() {
    if ( this.nativeHandle != 0 ) {
      if ( this.ownsNative ) {
        this.ownsNative = false;
        jniSmartIdEngineJNI.delete_StringFieldCollection( this.nativeHandle );
      }

      // Runs even when the wrapper does not own the map, so a borrowed wrapper still drops its
      // address.
      this.nativeHandle = 0;
    }
  }

  public boolean empty() {
    return jniSmartIdEngineJNI.StringFieldCollection_empty( this.nativeHandle, this );
  }

  @Override
  public final void finalize() {
    delete();
  }

  public StringField get( String key ) {
    // false: deleting the returned view never frees the field, which stays in the map.
    return new StringField( jniSmartIdEngineJNI.StringFieldCollection_get( this.nativeHandle, this, key ), false );
  }

  public boolean has_key( String key ) {
    return jniSmartIdEngineJNI.StringFieldCollection_has_key( this.nativeHandle, this, key );
  }

  public void set( String key, StringField value ) {
    jniSmartIdEngineJNI.StringFieldCollection_set( this.nativeHandle, this, key, ( ( value == null ) ? 0 : value.nativeHandle ), value );
  }

  public long size() {
    return jniSmartIdEngineJNI.StringFieldCollection_size( this.nativeHandle, this );
  }

  public StringFieldCollection( StringFieldCollection other ) {
    // Passes address zero for a null other; the resulting map is owned by the new wrapper.
    this( jniSmartIdEngineJNI.new_StringFieldCollection__SWIG_1( ( ( other == null ) ? 0 : other.nativeHandle ), other ), true );
  }

  public StringFieldCollection() {
    this( jniSmartIdEngineJNI.new_StringFieldCollection__SWIG_0(), true );
  }
}
