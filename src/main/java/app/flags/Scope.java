/*
 * Extends Resolver with sets of types, functions and variables and per-key lookups of contributed
 * functions and variables; INSTANCE refers to LoadingLayoutConfiguration.INSTANCE.
 */
package app.flags;

import java.util.Collection;
import java.util.Set;

public interface Scope extends Resolver {
    Set getTypes();
    Set getFunctions();
    Collection getContributedFunctions(zc.f_2 key, ic.d_2 origin);
    Set getVariables();
    Collection getContributedVariables(zc.f_2 key, ic.d_2 origin);
    LoadingLayoutConfiguration INSTANCE = LoadingLayoutConfiguration.INSTANCE;
}
