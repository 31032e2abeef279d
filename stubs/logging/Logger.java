// Stand-in for Firebase In-App Messaging's logging: the system log.
package logging;

import android.util.Log;

public class Logger {
    public static void debug(String message) {
        Log.d("InAppMessaging", message);
    }
}
