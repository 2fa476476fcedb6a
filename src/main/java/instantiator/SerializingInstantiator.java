/*
 * Builds objects of a given class by reflectively invoking ObjectInputStream's non-public
 * newObject method on a bare PlainObjectInputStream. The Method handle and the stream live in
 * static fields shared by every instance, and the constructor runs their setup so that newInstance
 * can rely on both. Failures in setup or creation, checked or runtime, are rethrown as
 * ObjenesisException.
 */
package instantiator;

import app.factory.InstanceFactory;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.objenesis.ObjenesisException;

/** Instantiator creating objects from serialization data bypassing constructors. */
public final class SerializingInstantiator implements InstanceFactory {
    public static Method newObjectMethod;
    public static PlainObjectInputStream streamInstance;
    public final Class type;

    public SerializingInstantiator(final Class type) {
        super();
        this.type = type;
        initialize();
    }

    private void initialize() {
        // initialize only once
        if (newObjectMethod == null) {
            try {
                // getDeclaredMethod is needed because newObject is not public, and setAccessible
                // lets invoke call it without an IllegalAccessException.
                newObjectMethod = ObjectInputStream.class.getDeclaredMethod("newObject", Class.class, Class.class);
                newObjectMethod.setAccessible(true);

                streamInstance = new PlainObjectInputStream();
            } catch (RuntimeException e) {
                throw new ObjenesisException(e);
            } catch (NoSuchMethodException e) {
                throw new ObjenesisException(e);
            } catch (IOException e) {
                throw new ObjenesisException(e);
            }
        }
    }

    @Override
    public Object newInstance() {
        try {
            // Object.class is the second class argument; if type.cast fails, its
            // ClassCastException is caught below and wrapped like any other failure.
            return type.cast(newObjectMethod
                    .invoke(streamInstance, type, Object.class));
        } catch (RuntimeException e) {
            throw new ObjenesisException(e);
        } catch (IllegalAccessException e) {
            throw new ObjenesisException(e);
        } catch (InvocationTargetException e) {
            throw new ObjenesisException(e);
        }
    }
}
