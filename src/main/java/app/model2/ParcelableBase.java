package app.model2;

import android.os.Parcelable;

/**
 * Abstract Parcelable base; concrete subclasses must supply every Parcelable method.
 */
public abstract class ParcelableBase implements Parcelable {
}
