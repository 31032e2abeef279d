// Stand-in for Firebase In-App Messaging's message stream: the impression store it checks campaigns against.
package messaging;

public class MessageStreamManager {
    public final ImpressionStore impressionStore;

    public MessageStreamManager(ImpressionStore impressionStore) {
        this.impressionStore = impressionStore;
    }
}
