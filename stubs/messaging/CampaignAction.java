// Stand-in for Firebase In-App Messaging's impression-status log of a campaign (kind 1), run once it is checked.
package messaging;

import campaigns.Campaign;
import io.reactivex.functions.Consumer;
import logging.Logger;

public class CampaignAction implements Consumer<Boolean> {
    public final Campaign campaign;
    public final int kind;

    public CampaignAction(Campaign campaign, int kind) {
        this.campaign = campaign;
        this.kind = kind;
    }

    @Override
    public void accept(Boolean impressed) {
        Logger.debug((impressed ? "Already impressed " : "Not yet impressed ") + campaign.getPayloadType() + " campaign");
    }
}
