package app.action;

/**
 * News of the SMS-code confirmation feature: errors (ErrorCause, ErrorCauseAlt), the resend and
 * send-blocked countdowns (TimeoutAction, DurationAction, OffsetAction, LimitAction), a cleared or
 * wrong code (ClearAction, PingAction, StopAction), a started confirmation (StartAction) and the
 * confirmed profile (ContentAction). The confirm-by-SMS node and the SMS input view react to them.
 */
public abstract class CauseFailure {
    public CauseFailure() {
    }
}
