/*
 * SealedBase variant holding no data, available as a shared instance.
 */
package app.state5;

public final class ExpandedState extends SealedBase {
    public static final ExpandedState instance = new ExpandedState();
}
