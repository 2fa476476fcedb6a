package app.mode;

/**
 * What the phone-input screen tells its parent once the code SMS is sent: like SingleMode and
 * MultiMode it carries no phone.
 */
public final class OtpSentMode extends PhoneRequestBase {
    /**
     * Stateless, so the shared INSTANCE can stand for every use.
     */
    public static final OtpSentMode INSTANCE = new OtpSentMode();
}
