/*
 * Builds one Handler for the main looper, preferring an asynchronous one, and keeps it in a
 * wrapper. Creation runs once in the object's initializer. Any exception during creation leaves
 * the wrapper null instead of making class initialization fail.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandler
{

    val ZERO:Int = 0;
    private val handler:HandlerWrapper?;

    init
    {
        handler = runCatching {
            HandlerWrapperImpl(createMainHandler(Looper.getMainLooper()))
        }.getOrNull()

    }

    @Volatile
    private var choreographer: Choreographer?=null;

     fun createMainHandler(looper: Looper): Handler
     {
        // On API 28 and later, the static createAsync factory is called through reflection.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler;
        }
        else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java)
            } catch (e: NoSuchMethodException) {

                // On older platforms that lack the three-argument constructor, an ordinary Handler
                // is returned; otherwise the true argument below requests asynchronous messages.
                return Handler(looper);
            }
           constructor.newInstance(looper, null, true);

        }
    }
}
