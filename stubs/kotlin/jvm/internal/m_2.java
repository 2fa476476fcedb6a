/*
 * Stand-in for the screen framework's back-stack push as the shrinker left it, under the machine
 * name kotlin.jvm.internal.m_2 (no Kotlin runtime class has that name): pushes a configuration on
 * a back stack. Robolectric loads kotlin.* outside its sandbox, where the app's and Android's
 * classes are other classes than the sandbox's: so it takes plain objects and calls the back
 * stack's own push.
 */
package kotlin.jvm.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class m_2 {

    private m_2() {
    }

    /** Shows {@code configuration} on top of {@code backstack}: see app.backstack.Backstack#push. */
    public static void p(Object backstack, Object configuration) {
        try {
            for (Method push : backstack.getClass().getMethods()) {
                if (push.getName().equals("push") && push.getParameterCount() == 1) {
                    push.invoke(backstack, configuration);
                    return;
                }
            }
            throw new IllegalArgumentException("Not a back stack: " + backstack);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        }
    }
}
