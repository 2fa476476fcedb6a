/*
 * Lookup contract: resolve one entry by key and origin, or collect entries of a message type using
 * a function.
 */
package app.flags;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface Resolver {
    ac.j resolve(zc.f_2 key, ic.d_2 origin);

    Collection collect(MessageType type, Function1 function);
}
