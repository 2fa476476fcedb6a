/*
 * CauseFailure subtype carrying one UserProfile reference, stored as passed with no null check.
 */
package app.action;

import app.user.UserProfile;

public final class ContentAction extends CauseFailure {
    public final UserProfile content;

    public ContentAction(UserProfile onboardingRequiredBean) {
        this.content = onboardingRequiredBean;
    }
}
