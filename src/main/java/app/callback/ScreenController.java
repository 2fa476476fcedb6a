package app.callback;

import actions.Session;
import kotlin.jvm.functions.Function1;

/**
 * Controller contract with start and stop, a listener, a name, and sessions looked up by string.
 */
public interface ScreenController {
    void clear();

    Session getSession(String str);

    boolean isActive();

    void setListener(Function1 function1);

    void setName(String str);

    void start();

    void stop();
}
