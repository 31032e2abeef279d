// Stand-in for Firebase In-App Messaging's click notice to one listener (name as the code has it).
package messaging;

import model.ClickAction;
import model.InAppMessage;

public class MenuKeyListener implements Runnable {
    private final ListenerRegistry.ClickHolder holder;
    private final InAppMessage message;
    private final ClickAction action;

    public MenuKeyListener(ListenerRegistry.ClickHolder holder, InAppMessage message, ClickAction action) {
        this.holder = holder;
        this.message = message;
        this.action = action;
    }

    @Override
    public void run() {
        holder.listener.messageClicked(message, action);
    }
}
