// Stand-in for Firebase In-App Messaging's campaign filter: its test-mode switch and its clock.
package messaging;

import time.Clock;

public class CampaignFilter {
    public final TestMode testMode = new TestMode();
    public final Clock clock = new Clock();

    public static class TestMode {
        public boolean enabled;
    }
}
