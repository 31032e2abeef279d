// Stand-in for Firebase In-App Messaging's metrics logger: events are built for its sink; nothing leaves the device.
package messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import events.CampaignEvent;
import model.InAppMessage;
import proto.Message;
import transport.EventTransport;

public class MetricsLogger {
    public interface EventSink {
    }

    public final EventSink eventSink = new EventTransport();
    public final Installations installations = new Installations();
    public final ListenerRegistry listeners = new ListenerRegistry();

    public Message.Builder newEventBuilder(InAppMessage message, String installationId) {
        return new Message.Builder(new CampaignEvent(message.metadata.campaignId, installationId));
    }

    public void logEvent(InAppMessage message, String event, boolean withCampaign) {
        Log.d("InAppMessaging", event + (withCampaign ? " " + message.metadata.campaignId : ""));
    }

    /** Stand-in for Firebase Installations: one id for this process. */
    public static class Installations {
        /**
         * A fresh random UUID for each object, never stored, unlike Firebase Installations, whose
         * id persists across app launches.
         */
        private final String id = UUID.randomUUID().toString();

        public Task<String> getId() {
            return Tasks.forResult(id);
        }
    }
}
