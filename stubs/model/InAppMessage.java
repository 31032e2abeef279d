// Stand-in for Firebase In-App Messaging's message: its campaign and whether it is a test message.
package model;

public class InAppMessage {
    public final Metadata metadata;

    public InAppMessage(Metadata metadata) {
        this.metadata = metadata;
    }

    public static class Metadata {
        public final String campaignId;
        public final boolean isTestMessage;

        public Metadata(String campaignId, boolean isTestMessage) {
            this.campaignId = campaignId;
            this.isTestMessage = isTestMessage;
        }
    }
}
