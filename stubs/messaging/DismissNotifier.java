// Stand-in for Firebase In-App Messaging's dismiss notice to one listener.
package messaging;

import events.DismissType;
import model.InAppMessage;

public class DismissNotifier implements Runnable {
    private final ListenerRegistry.DismissHolder holder;
    private final InAppMessage message;
    private final DismissType type;

    public DismissNotifier(ListenerRegistry.DismissHolder holder, InAppMessage message,
            DismissType type) {
        this.holder = holder;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        holder.listener.messageDismissed(message, type);
    }
}
