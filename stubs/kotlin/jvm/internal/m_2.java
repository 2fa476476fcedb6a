/*
 * Stand-in for the screen framework's back-stack push as the shrinker left it, under the machine
 * name kotlin.jvm.internal.m_2 (no Kotlin runtime class has that name): pushes a configuration on
 * a back stack.
 */
package kotlin.jvm.internal;

import android.os.Parcelable;
import app.backstack.Backstack;

public final class m_2 {

    private m_2() {
    }

    /** Shows {@code configuration} on top of {@code backstack}: see {@link Backstack#push}. */
    public static void p(Backstack backstack, Parcelable configuration) {
        backstack.push(configuration);
    }
}
