// Stand-in for firebase-messaging's (served, 24.0.1) package-private service start-up that the first
// commit's copy of ServiceStarter.startMessagingService reaches into: the starter singleton with its
// queue of message events (d) and its cached service class name (a), its wake-lock permission check,
// and WakeLockHolder's wakeful start. Each hands on to the real class in this package.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import java.lang.reflect.Field;
import java.util.Queue;

public final class ServiceStarterAccess {
    private static ServiceStarterAccess instance;

    private final ServiceStarter starter;
    /** The starter's queue of message events, which FirebaseMessagingService polls. */
    public final Queue<Intent> d;
    /** The resolved messaging service class name, once known. */
    public String a;

    private ServiceStarterAccess(ServiceStarter starter) {
        this.starter = starter;
        this.d = messagingEvents(starter);
    }

    /** The one access object over the one starter. */
    public static synchronized ServiceStarterAccess getInstance() {
        if (instance == null) {
            instance = new ServiceStarterAccess(ServiceStarter.getInstance());
        }
        return instance;
    }

    public boolean hasWakeLockPermission(Context context) {
        return starter.hasWakeLockPermission(context);
    }

    public static ComponentName startWakefulService(Context context, Intent intent) {
        return WakeLockHolder.startWakefulService(context, intent);
    }

    @SuppressWarnings("unchecked")
    private static Queue<Intent> messagingEvents(ServiceStarter starter) {
        try {
            Field field = ServiceStarter.class.getDeclaredField("messagingEvents");
            field.setAccessible(true);
            return (Queue<Intent>) field.get(starter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("firebase-messaging's ServiceStarter has no event queue", e);
        }
    }
}
