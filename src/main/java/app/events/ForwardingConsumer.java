/*
 * NewsConsumer that makes the same CameraUtils.requireNull call on each object it accepts. Every
 * branch of the switch on kind is identical, so kind does not change what accept does.
 */
package app.events;

import app.camera.util.CameraUtils;

import app.news.NewsConsumer;

public final class ForwardingConsumer implements NewsConsumer {
    public final int kind;

    public ForwardingConsumer(int kind) {
        this.kind = kind;
    }

    @Override 
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CameraUtils.requireNull(obj);
                return;
            case 1:
                CameraUtils.requireNull(obj);
                return;
            default:
                CameraUtils.requireNull(obj);
                return;
        }
    }
}
