/*
 * Event carrying one UserProfile, kept in its final error field.
 */
package app.event3;

import app.user.UserProfile;

public final class Error extends Event {

    public final UserProfile error;

    public Error(UserProfile error) {
        super();
        this.error = error;
    }
}
