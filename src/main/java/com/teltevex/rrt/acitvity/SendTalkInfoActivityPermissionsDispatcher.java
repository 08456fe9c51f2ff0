/*
 * Guards SendTalkInfoActivity.NeedsPermission behind the camera and external-storage read and
 * write permissions. NeedsPermissionWithCheck runs the action at once if all are granted.
 * Otherwise it shows the activity's rationale or asks the system directly. The activity must
 * forward its permission results to onRequestPermissionsResult. That call routes the outcome to
 * NeedsPermission, OnPermissionDenied or OnNeverAskAgain.
 */
package com.teltevex.rrt.acitvity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SendTalkInfoActivityPermissionsDispatcher {

    /**
     * Request code sent with the request and matched in onRequestPermissionsResult; other codes
     * are ignored there.
     */
    private static final int REQUEST_NEEDSPERMISSION = 0;

    private static final String[] PERMISSION_NEEDSPERMISSION = new String[]{"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};

    private SendTalkInfoActivityPermissionsDispatcher() {
    }

    static void NeedsPermissionWithCheck(SendTalkInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
            target.NeedsPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
                // The rationale gets a request object: proceed asks the system for the
                // permissions, and cancel reports a denial.
                target.OnShowRationale(new NeedsPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
            }
        }
    }

    static void onRequestPermissionsResult(SendTalkInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDSPERMISSION:
                // For apps targeting below API 23 the result array is not relied on, and the
                // current grant state is checked instead.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
                    target.OnPermissionDenied();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.NeedsPermission();
                } else {
                    // A denial with no rationale to show is treated as "never ask again".
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
                        target.OnNeverAskAgain();
                    } else {
                        target.OnPermissionDenied();
                    }
                }
                break;
        }
    }

    private static final class NeedsPermissionPermissionRequest implements PermissionRequest {

        /**
         * A weak reference, so a pending rationale does not keep the activity alive. If the
         * activity is gone, proceed and cancel do nothing.
         */
        private final WeakReference<SendTalkInfoActivity> weakTarget;

        private NeedsPermissionPermissionRequest(SendTalkInfoActivity target) {
            this.weakTarget = new WeakReference<SendTalkInfoActivity>(target);
        }

        @Override
        public void proceed() {
            SendTalkInfoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            SendTalkInfoActivity target = weakTarget.get();
            if (target == null) return;
            target.OnPermissionDenied();
        }
    }
}
