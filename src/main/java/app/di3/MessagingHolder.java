/*
 * Holds one u_2 handler in a final field, set only by the constructor.
 */
package app.di3;

import com.google.firebase.messaging.u_2;

public final class MessagingHolder {
    public final u_2 messagingHandler;

    public MessagingHolder(u_2 messagingHandler) {
        this.messagingHandler = messagingHandler;
    }
}
