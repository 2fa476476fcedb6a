/*
 * Abstract Parcelable base; subclasses must supply describeContents and writeToParcel.
 */
package app.action;

import android.os.Parcelable;

public abstract class ParcelableAction implements Parcelable {

    public ParcelableAction() {

    }
}
