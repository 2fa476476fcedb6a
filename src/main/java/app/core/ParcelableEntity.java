/*
 * Abstract Parcelable base with no members; subclasses supply describeContents and writeToParcel.
 */
package app.core;

import android.os.Parcelable;

public abstract class ParcelableEntity implements Parcelable {
}
