/*
 * Kind case holding one String value, set in the constructor.
 */
package app.registration2;

public final class KeyKind extends Kind {
    public final String value;

    public KeyKind(String str) {
        this.value = str;
    }
}
