/*
 * Reads the usage-stats app op for this app's own uid and package name.
 */
package permissions;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

public final class PermissionUtils {
    /** Whether the user has granted this app usage access. */
    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all read as not
        // granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
