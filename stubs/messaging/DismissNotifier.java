// Stand-in for Firebase In-App Messaging's dismiss notice to one listener.
package messaging;

import events.WhatsAppCleanerListener;
import model.InAppMessage;

public class DismissNotifier implements Runnable {
    private final ListenerRegistry.DismissHolder holder;
    private final InAppMessage message;
    private final WhatsAppCleanerListener.Type type;

    public DismissNotifier(ListenerRegistry.DismissHolder holder, InAppMessage message,
            WhatsAppCleanerListener.Type type) {
        this.holder = holder;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        holder.listener.messageDismissed(message, type);
    }
}
