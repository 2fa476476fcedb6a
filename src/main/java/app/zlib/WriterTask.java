/*
 * Queue task bound to a SocketSession, with the constructor fixing the kind. The session-only
 * constructor names the task from the session name plus " writer" and writes frames. The
 * constructor that takes a name cancels the session.
 */
package app.zlib;

import app.camera.util.CameraUtils;
import app.tasks.QueueTask;

import java.io.IOException;

public final class WriterTask extends QueueTask {
    public final int kind;
    public final SocketSession writer;

    public WriterTask(String str, SocketSession socketSession) {
        super(str, true);
        this.kind = 1;
        this.writer = socketSession;
    }

    // Kind 0 writes the next pending frame, kind 1 cancels the session.
    @Override
    public final long execute() {
        SocketSession socketSession = this.writer;
        switch (this.kind) {
            case 0:
                try {
                    if (socketSession.writeNext()) {
                        // Returns 0 while writeNext reports true. A false result or an IOException
                        // falls through to -1.
                        return 0L;
                    }
                } catch (IOException e) {
                    // The IOException goes to the session through fail, with a null second
                    // argument, before the task returns -1.
                    socketSession.fail(e, null);
                }
                return -1L;
            default:
                socketSession.cancel();
                return -1L;
        }
    }

    public WriterTask(SocketSession socketSession) {
        super(CameraUtils.appendStringPair(new StringBuilder(), socketSession.name, " writer"), true);
        this.kind = 0;
        this.writer = socketSession;
    }
}
