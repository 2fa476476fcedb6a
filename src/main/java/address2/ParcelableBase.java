/*
 * Declares an abstract base that adds nothing to Android's Parcelable contract for its subclasses.
 */
package address2;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
}
