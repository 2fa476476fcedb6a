/*
 * Abstract Parcelable base whose subclasses supply a label string and all parceling methods.
 */
package app.signing;

import android.os.Parcelable;

public abstract class ParcelableLabel implements Parcelable {

    public abstract String getLabel();

}
