/*
 * Two-way contract: toParcelable produces a Parcelable and fromParcelable maps one back.
 */
package app.model;

import android.os.Parcelable;

public interface ParcelBridge {
    Parcelable toParcelable();

    Object fromParcelable(Parcelable value);
}
