/*
 * Six distinct ConstantBase instances without fields. Since they carry no data, callers can tell
 * them apart only by reference identity, for example FIRST == SECOND is false.
 */
package app.registration2;

public final class ConstantValue extends ConstantBase {
    public static final ConstantValue FIFTH = new ConstantValue();
    public static final ConstantValue FIRST = new ConstantValue();
    public static final ConstantValue FOURTH = new ConstantValue();
    public static final ConstantValue SECOND = new ConstantValue();
    public static final ConstantValue SIXTH = new ConstantValue();
    public static final ConstantValue THIRD = new ConstantValue();
}
