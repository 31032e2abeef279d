// Stand-in for Firebase In-App Messaging's click notice to one listener.
package messaging;

import model.ClickAction;
import model.InAppMessage;

public class ClickNotifier implements Runnable {
    private final ListenerRegistry.ClickHolder holder;
    private final InAppMessage message;
    private final ClickAction action;

    public ClickNotifier(ListenerRegistry.ClickHolder holder, InAppMessage message, ClickAction action) {
        this.holder = holder;
        this.message = message;
        this.action = action;
    }

    @Override
    public void run() {
        holder.listener.messageClicked(message, action);
    }
}
