/*
 * Parcelable base class that declares no members at all.
 */
package app.parcel;

import android.os.Parcelable;

public abstract class ParcelableValue implements Parcelable {}
