// Stand-in for Firebase In-App Messaging's campaign analytics event.
package events;

import proto.Message;

public class CampaignEvent extends Message {
    private final String campaignId;
    private final String installationId;
    private EventType eventType;
    private DismissType dismissType;

    public CampaignEvent(String campaignId, String installationId) {
        this.campaignId = campaignId;
        this.installationId = installationId;
    }

    public static void setEventType(CampaignEvent event, EventType eventType) {
        event.eventType = eventType;
    }

    public static void setDismissType(CampaignEvent event, DismissType dismissType) {
        event.dismissType = dismissType;
    }

    @Override
    public String toString() {
        return campaignId + " " + installationId + " " + eventType + " " + dismissType;
    }
}
