/*
 * Runs a suspendable block with a receiver and a completion, and reports start-up failures through
 * that completion.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineStarter {
    public static void startCoroutine(Function2 block, de.a_2 receiver, de.a_2 completion) {
        try {
            cb.a_2 continuation = db.d_2.b(db.d_2.a(block, receiver, completion));
            ie.a_2.b(continuation, Unit.a, null);
        } catch (Throwable th) {
            completion.resumeWith(ya.k_2.a(th));
            throw th;
        }
    }
}
