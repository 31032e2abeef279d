// Stand-in for Firebase In-App Messaging's display callbacks of one message (name as the code has it).
package messaging;

import model.InAppMessage;

public class AppAnalyzerListener {
    public final MetricsLogger metricsLogger;
    public final InAppMessage message;

    public AppAnalyzerListener(MetricsLogger metricsLogger, InAppMessage message) {
        this.metricsLogger = metricsLogger;
        this.message = message;
    }
}
