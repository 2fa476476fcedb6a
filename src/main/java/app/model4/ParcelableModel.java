/*
 * Abstract Parcelable type with no members; subclasses supply all parceling behavior.
 */
package app.model4;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {
}
