/*
 * Gives each SnackbarDuration a fixed case number so a switch can branch on it: Indefinite maps to
 * 1, Long to 2 and Short to 3.
 */
package app.markdown;

import androidx.compose.material.SnackbarDuration;

// Switch indices for SnackbarDuration constants.
public abstract class SnackbarDurationMap {
    public static final int[] $SwitchMap$androidx$compose$material$SnackbarDuration;

    static {
        // Sized by values().length so every ordinal is a valid index; any constant left unset
        // reads as 0.
        int[] indices = new int[SnackbarDuration.values().length];
        indices[SnackbarDuration.Indefinite.ordinal()] = 1;
        indices[SnackbarDuration.Long.ordinal()] = 2;
        indices[SnackbarDuration.Short.ordinal()] = 3;
        $SwitchMap$androidx$compose$material$SnackbarDuration = indices;
    }
}
