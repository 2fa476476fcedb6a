/*
 * BaseAction carrying one UserProfile reference, kept as passed, with no null check.
 */
package app.action;

import app.user.UserProfile;

public final class PayloadAction extends BaseAction {
    public final UserProfile payload;

    public PayloadAction(UserProfile onboardingRequiredBean) {
        this.payload = onboardingRequiredBean;
    }
}
