/*
 * Singleton DecorationContent whose types, functions and variables each return the same shared
 * set, q0_2.d.
 */
package app.flags;

import java.util.Set;

import za.q0_2;

public final class EmptyScope extends DecorationContent {

    public static final EmptyScope INSTANCE = new EmptyScope();

    @Override
    public Set getTypes() {
        return q0_2.d;
    }

    @Override
    public Set getFunctions() {
        return q0_2.d;
    }

    @Override
    public Set getVariables() {
        return q0_2.d;
    }

}
