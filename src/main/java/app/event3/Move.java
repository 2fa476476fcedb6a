/*
 * Command carrying integer x and y coordinates plus a Citizenship target, all fixed at
 * construction.
 */
package app.event3;

import app.citizenship.Citizenship;

public final class Move extends Command {

    public final int x;

    public final int y;

    public final Citizenship target;

    public Move(int x, int y, Citizenship target) {
        this.x = x;
        this.y = y;
        this.target = target;
    }
}
