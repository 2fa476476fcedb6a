package app.parcel2;

import android.os.Parcelable;

/**
 * Abstract Parcelable base; subclasses implement writing and describing their contents.
 */
public abstract class ParcelHolder implements Parcelable {
}
