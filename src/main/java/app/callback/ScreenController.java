/*
 * Declares the contract for a controllable screen: start and stop it, query whether it is active,
 * release it, set its name, register an integer-taking listener, and obtain a session Completable
 * for a given string.
 */
package app.callback;

import io.reactivex.Completable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ScreenController {
    void release();

    Completable getSession(String str);

    boolean isActive();

    void setListener(Function1<Integer, Unit> function1);

    void setName(String str);

    void start();

    void stop();
}
