/*
 * Parcelable base type whose subclasses produce a UserProfile from resolveRequest.
 */
package app.events;

import android.os.Parcelable;

import app.user.UserProfile;

public abstract class RequestSource implements Parcelable {
    public abstract UserProfile resolveRequest();
}
