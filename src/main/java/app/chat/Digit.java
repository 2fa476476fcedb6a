/*
 * Five constants, each storing its matching integer, one to five, in value.
 */
package app.chat;

public enum Digit {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5);

    public final int value;

    Digit(int i) {
        this.value = i;
    }
}
