package app.model2;

import android.os.Parcelable;

import app.user.UserProfile;

/**
 * Parcelable base whose subclasses must convert themselves to a UserProfile.
 */
public abstract class ParcelableDomainModel implements Parcelable {
    public abstract UserProfile toDomain();
}
