/*
 * Holds the table that a switch on FieldState reads by ordinal to find its case label.
 */
package app.textfield;

public abstract class FieldStateSwitchMap {
    public static final int[] $SwitchMap$app$textfield$FieldState;

    // Maps FieldState ordinals to switch case indices.
    static {
        // Sized from values(), one slot per constant; each filled slot holds its ordinal plus one,
        // and zero means no case.
        int[] switchMap = new int[FieldState.values().length];
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$textfield$FieldState = switchMap;
    }
}
