// Stand-in for Firebase In-App Messaging's event transport: there is no analytics server, so events are dropped.
package transport;

import messaging.MetricsLogger;

public class EventTransport implements MetricsLogger.EventSink {
    public void send(byte[] event) {
    }
}
