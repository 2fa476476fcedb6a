/*
 * Command carrying an integer width and height, stored with no range checks.
 */
package app.event3;

public final class Resize extends Command {

    public final int width;

    public final int height;

    public Resize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
