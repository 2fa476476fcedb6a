/*
 * DataState carrying the UserProfile given at construction in target.
 */
package app.root;

import app.user.UserProfile;

public final class LinkAction extends DataState {
    public final UserProfile target;

    public LinkAction(UserProfile userProfile) {
        this.target = userProfile;
    }
}
