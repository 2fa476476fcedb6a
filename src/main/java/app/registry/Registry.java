/*
 * Keeps process-wide static holders: a shared LogForest instance, a raw listener list, and a
 * volatile LogTree array that starts out empty.
 */
package app.registry;

import java.util.ArrayList;

public abstract class Registry {
    public static final LogForest INSTANCE = new LogForest();
    public static final ArrayList listeners = new ArrayList<>();
    public static volatile LogTree[] handlers = new LogTree[0];
}
