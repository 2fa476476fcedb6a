/*
 * Parcelable base class that declares no members of its own.
 */
package app.load;

import android.os.Parcelable;

public abstract class LoadState implements Parcelable {}
