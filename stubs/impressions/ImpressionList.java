// Stand-in for Firebase In-App Messaging's stored list of impressions.
package impressions;

import java.util.ArrayList;
import java.util.List;

import proto.Message;

public class ImpressionList extends Message {
    private final List<Impression> impressions = new ArrayList<>();

    public static Message.Builder newBuilder() {
        return new Message.Builder(new ImpressionList());
    }

    public static void addImpression(ImpressionList list, Impression impression) {
        list.impressions.add(impression);
    }

    /**
     * Returns the live list, whereas a protobuf message's list getter gives an unmodifiable one.
     */
    public List<Impression> getImpressions() {
        return impressions;
    }

    @Override
    public String toString() {
        return impressions.toString();
    }
}
