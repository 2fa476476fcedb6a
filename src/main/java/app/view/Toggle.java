/*
 * Abstract Parcelable type whose subclasses report their state through isActive.
 */
package app.view;

import android.os.Parcelable;

public abstract class Toggle implements Parcelable {

    public abstract boolean isActive();
}
