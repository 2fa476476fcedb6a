/*
 * Builds a table once, at class load, that maps each Lifecycle.Event ordinal to a case number from
 * 1 to 7 for switch statements over the event. For example, the slot at ON_PAUSE's ordinal holds
 * 4.
 */
package app.valvono;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    // Case index of each lifecycle event for switches over Lifecycle.Event
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sizing by values().length keeps every ordinal in range; any constant not assigned below
        // keeps 0, which matches no case.
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each entry is guarded on its own, so a constant absent at runtime raises
        // NoSuchFieldError that is swallowed, leaving the other entries set.
        try {
            mapping[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
