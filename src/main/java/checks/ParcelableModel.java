/*
 * Abstract Parcelable base; subclasses must supply describeContents and writeToParcel.
 */
package checks;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {

    public ParcelableModel() {

    }
}
