/*
 * Abstract Parcelable base; concrete subclasses must supply Android's parceling methods.
 */
package app.dashboard2;

import android.os.Parcelable;

public abstract class ParcelableDto implements Parcelable {
}
