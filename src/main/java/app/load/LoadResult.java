/*
 * Parcelable base whose subclasses supply a Citizenship result together with ready and cancelled
 * flags.
 */
package app.load;

import android.os.Parcelable;
import app.citizenship.Citizenship;

public abstract class LoadResult implements Parcelable {
    public abstract Citizenship getResult();

    public abstract boolean isReady();

    public abstract boolean isCancelled();
}
