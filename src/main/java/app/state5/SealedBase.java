/*
 * Abstract memberless base for CollapsedState, ExpandedState and HiddenState.
 */
package app.state5;

public abstract class SealedBase {
}
