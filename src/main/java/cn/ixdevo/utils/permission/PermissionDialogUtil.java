/*
 * Shows alert dialogs telling the user that permissions are needed, with one button that opens
 * this app's page in system settings and one that only closes the dialog. One variant takes string
 * resource ids for all texts. The other builds its message from permission names: each name is
 * looked up in nine static group arrays to get a group number, and each number adds a bracketed
 * Chinese label to the message. Names outside every group add nothing.
 */
package cn.ixdevo.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import cn.ixdevo.utils.R;

/**
 * Group numbers 1 to 9 pair each permission array with its label; -1 means no group matched.
 */
public class PermissionDialogUtil {

    //电话权限
    private static String[] PHONE_PERMISSION = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS
    };

    //短信权限
    private static String[] SMS_PERMISSION = {Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};

    //存储权限
    private static String[] STORAGE_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //相机权限
    private static String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};

    //通讯录权限
    private static String[] CONTACTS_PERMISSION = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};

    //定位权限
    private static String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    //日历
    private static String[] CALENDAR_PERMISSION = {Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    //麦克风
    private static String[] MICROPHONE_PERMISSION = {Manifest.permission.RECORD_AUDIO};

    //身体传感器
    private static String[] SENSORS_PERMISSION = {Manifest.permission.BODY_SENSORS};

    //电话权限
    private static int PHONE_PERMISSION_NUM = 1;
    //短信权限
    private static int SMS_PERMISSION_NUM = 2;
    //存储权限
    private static int STORAGE_PERMISSION_NUM = 3;
    //相机权限
    private static int CAMERA_PERMISSION_NUM = 4;
    //通讯录权限
    private static int CONTACTS_PERMISSION_NUM = 5;
    //定位权限
    private static int LOCATION_PERMISSION_NUM = 6;
    //日历权限
    private static int CALENDAR_PERMISSION_NUM = 7;
    //麦克风权限
    private static int MICROPHONE_PERMISSION_NUM = 8;
    //身体传感器权限
    private static int SENSORS_PERMISSION_NUM = 9;


    /**
     * 显示权限提示对话框
     *
     * @param context      配置对话框的上下文。
     * @param resourceText 显示的信息。
     */
    public static void showPermissionDialog(final Context context, int title, int resourceText, int negativeText, int positiveText) {
        // All four int arguments are resource ids passed straight to the builder; the dialog uses
        // the R.style.AlertDialogCustom theme.
        new AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setTitle(title)
                .setMessage(resourceText)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The negative button is the one that leads to settings; the positive
                        // button only dismisses.
                        startSystemPermissionActivity(context);
                    }
                })
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 显示权限提示对话框
     *
     * @param context     配置对话框的上下文。
     * @param permissions 被拒绝的权限名称。
     */
    public static void showPermissionDialog(final Context context, String... permissions) {
        // Example: CAMERA and RECORD_AUDIO give "该应用需要: [相机]  [麦克风] 权限。", with two spaces between
        // labels because each label carries its own leading and trailing space.
        String message = "该应用需要:";
        for (int i = 0; i < permissions.length; i++) {
            // Each name is labelled separately, so two storage permissions add " [存储] " twice; an
            // empty argument list leaves only "该应用需要:权限。".
            int permissionType = getPermissionType(permissions[i]);
            message = getTrueMessage(permissionType, message);
        }
        message += "权限。";

        // The title is set to an empty string and the button texts are fixed Chinese strings
        // rather than resources.
        new AlertDialog.Builder(context, R.style.AlertDialogCustom)
                .setTitle("")
                .setMessage(message)
                .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startSystemPermissionActivity(context);
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 得到全部的提示信息
     *
     * @param permissionType 在哪个权限
     * @param message        初始信息
     * @return 得到全部的信息拼接。
     */
    private static String getTrueMessage(int permissionType, String message) {

        // A type of -1 or any other unmatched number falls through every branch and the message is
        // returned unchanged.
        if (permissionType == PHONE_PERMISSION_NUM) {
            message += " [电话] ";
        } else if (permissionType == SMS_PERMISSION_NUM) {
            message += " [短信] ";
        } else if (permissionType == STORAGE_PERMISSION_NUM) {
            message += " [存储] ";
        } else if (permissionType == CAMERA_PERMISSION_NUM) {
            message += " [相机] ";
        } else if (permissionType == CONTACTS_PERMISSION_NUM) {
            message += " [通讯录] ";
        } else if (permissionType == LOCATION_PERMISSION_NUM) {
            message += " [定位] ";
        } else if (permissionType == CALENDAR_PERMISSION_NUM) {
            message += " [日历] ";
        } else if (permissionType == MICROPHONE_PERMISSION_NUM) {
            message += " [麦克风] ";
        } else if (permissionType == SENSORS_PERMISSION_NUM) {
            message += " [身体传感器] ";
        }
        return message;
    }

    /**
     * 判断请求的权限是在哪个集合内
     */
    private static int getPermissionType(String permission) {
        // Groups are tried in a fixed order and the first match wins; no name appears in two
        // arrays, so the order does not change any result.
        if (isPhoneType(permission)) {
            return PHONE_PERMISSION_NUM;
        } else if (isSMSType(permission)) {
            return SMS_PERMISSION_NUM;
        } else if (isSTORAGEType(permission)) {
            return STORAGE_PERMISSION_NUM;
        } else if (isCAMERAType(permission)) {
            return CAMERA_PERMISSION_NUM;
        } else if (isCONTACTSType(permission)) {
            return CONTACTS_PERMISSION_NUM;
        } else if (isLOCATIONType(permission)) {
            return LOCATION_PERMISSION_NUM;
        } else if (isCALENDARType(permission)) {
            return CALENDAR_PERMISSION_NUM;
        } else if (isMICROPHONEType(permission)) {
            return MICROPHONE_PERMISSION_NUM;
        } else if (isSENSORSType(permission)) {
            return SENSORS_PERMISSION_NUM;
        }
        return -1;
    }

    private static boolean isSENSORSType(String permission) {
        // The array entry is the receiver of equals, so a null permission name matches nothing and
        // returns false.
        for (int i = 0; i < SENSORS_PERMISSION.length; i++) {
            if (SENSORS_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isMICROPHONEType(String permission) {
        for (int i = 0; i < MICROPHONE_PERMISSION.length; i++) {
            if (MICROPHONE_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCALENDARType(String permission) {
        for (int i = 0; i < CALENDAR_PERMISSION.length; i++) {
            if (CALENDAR_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLOCATIONType(String permission) {
        for (int i = 0; i < LOCATION_PERMISSION.length; i++) {
            if (LOCATION_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCONTACTSType(String permission) {
        for (int i = 0; i < CONTACTS_PERMISSION.length; i++) {
            if (CONTACTS_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isCAMERAType(String permission) {
        for (int i = 0; i < CAMERA_PERMISSION.length; i++) {
            if (CAMERA_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSTORAGEType(String permission) {
        for (int i = 0; i < STORAGE_PERMISSION.length; i++) {
            if (STORAGE_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSMSType(String permission) {
        for (int i = 0; i < SMS_PERMISSION.length; i++) {
            if (SMS_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }


    private static boolean isPhoneType(String permission) {
        for (int i = 0; i < PHONE_PERMISSION.length; i++) {
            if (PHONE_PERMISSION[i].equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转到系统权限设置界面；
     *
     * @param context 调用跳转的上下文；
     */
    private static void startSystemPermissionActivity(Context context) {
        Intent intent = new Intent();
        // This action string is the system's application-details settings screen.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI selects this app's own details page.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Needed when the context is not an Activity, since starting an activity from another
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The settings screen is not kept in the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Keeps the settings screen out of the recent-apps list.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
}
