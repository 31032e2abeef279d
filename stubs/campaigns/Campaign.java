// Stand-in for Firebase In-App Messaging's campaign: a test flag and one payload, primary or experimental.
package campaigns;

public class Campaign {
    public enum PayloadType { PRIMARY, EXPERIMENTAL }

    public static class Payload {
        private final String campaignId;
        private final long startTime;
        private final long endTime;

        public Payload(String campaignId, long startTime, long endTime) {
            this.campaignId = campaignId;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getCampaignId() {
            return campaignId;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }

    private final boolean testCampaign;
    private final PayloadType payloadType;
    private final Payload payload;

    public Campaign(boolean testCampaign, PayloadType payloadType, Payload payload) {
        this.testCampaign = testCampaign;
        this.payloadType = payloadType;
        this.payload = payload;
    }

    public boolean isTestCampaign() {
        return testCampaign;
    }

    public PayloadType getPayloadType() {
        return payloadType;
    }

    /** The payload if it is the primary one, else null. */
    public Payload getPrimaryPayload() {
        return payloadType == PayloadType.PRIMARY ? payload : null;
    }

    /** The payload if it is the experimental one, else null. */
    public Payload getExperimentalPayload() {
        return payloadType == PayloadType.EXPERIMENTAL ? payload : null;
    }
}
