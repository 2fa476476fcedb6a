/*
 * Declares an abstract base that adds nothing to Android's Parcelable contract for its subclasses.
 */
package app.ralreza;

import android.os.Parcelable;

public abstract class ParcelableSupport implements Parcelable {
}
