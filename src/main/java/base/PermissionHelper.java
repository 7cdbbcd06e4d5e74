/*
 * Static wrappers over Activity's runtime-permission calls; checkPermission returns
 * PERMISSION_GRANTED or PERMISSION_DENIED, and request results arrive through
 * onRequestPermissionsResult.
 */
package base;

import android.app.Activity;

// 运行时权限的检查与申请
public final class PermissionHelper
{
    public static int checkPermission(Activity activity, String permission)
    {
        return activity.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode)
    {
        activity.requestPermissions(permissions, requestCode);
    }
}
