/*
 * Field-free SealedBase variant whose shared object lives in instance.
 */
package app.state5;

public final class HiddenState extends SealedBase {
    public static final HiddenState instance = new HiddenState();
}
