/*
 * Effect variant with no fields, used through the shared INSTANCE object.
 */
package codeword;

public final class RunningStatus extends Effect {
    public static final RunningStatus INSTANCE = new RunningStatus();
}
