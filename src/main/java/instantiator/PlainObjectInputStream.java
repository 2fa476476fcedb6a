package instantiator;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Just extend the ObjectInputStream for visibility reasons.
 */
public final class PlainObjectInputStream extends ObjectInputStream {

    /**
     * ObjectInputStream's no-argument constructor is protected; this makes it public, with no
     * underlying input.
     */
    public PlainObjectInputStream() throws IOException {
        super();
    }
}
