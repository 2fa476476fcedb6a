/*
 * Mutable holder for a value, a list of items and a RecomposeScope.
 */
package app.markdown;

import androidx.compose.runtime.RecomposeScope;

import java.util.ArrayList;

public final class SnackbarState {
    public Object value;
    public ArrayList<Object> items;
    public RecomposeScope scope;
}
