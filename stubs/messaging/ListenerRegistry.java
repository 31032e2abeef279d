// Stand-in for Firebase In-App Messaging's listener registry: click and dismiss listeners, called on one shared thread.
package messaging;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import events.DismissType;
import model.ClickAction;
import model.InAppMessage;

public class ListenerRegistry {
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    public final Map<Object, ClickHolder> clickListeners = new HashMap<>();
    public final Map<Object, DismissHolder> dismissListeners = new HashMap<>();

    public interface ClickListener {
        void messageClicked(InAppMessage message, ClickAction action);
    }

    public interface DismissListener {
        void messageDismissed(InAppMessage message, DismissType type);
    }

    public static class ClickHolder {
        public final ClickListener listener;

        public ClickHolder(ClickListener listener) {
            this.listener = listener;
        }
    }

    public static class DismissHolder {
        public final DismissListener listener;

        public DismissHolder(DismissListener listener) {
            this.listener = listener;
        }
    }
}
