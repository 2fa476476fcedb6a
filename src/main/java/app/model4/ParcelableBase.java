/*
 * Abstract Parcelable base; concrete subclasses must implement Android's parceling methods.
 */
package app.model4;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
}
