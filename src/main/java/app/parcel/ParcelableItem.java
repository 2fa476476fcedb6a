/*
 * Parcelable base whose subclasses supply a label and a checked state.
 */
package app.parcel;

import android.os.Parcelable;

public abstract class ParcelableItem implements Parcelable {
    public abstract String getLabel();

    public abstract boolean isChecked();
}
