/*
 * ViewEffect carrying one Citizenship target, fixed at construction.
 */
package app.event3;

import app.citizenship.Citizenship;

public final class Focus extends ViewEffect {

    public final Citizenship target;

    public Focus(Citizenship target) {
        this.target = target;
    }
}
