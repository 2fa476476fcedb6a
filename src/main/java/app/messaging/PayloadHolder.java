/*
 * Mutable PinEvent and JwtEvent carrying text, a Jwt and a byte buffer.
 */
package app.messaging;

import app.auth.Jwt;
import pin.PinEvent;
import sso.jwt.JwtEvent;

public final class PayloadHolder implements PinEvent, JwtEvent {
    public String text;
    public Jwt jwt;
    public byte[] buffer;
}
