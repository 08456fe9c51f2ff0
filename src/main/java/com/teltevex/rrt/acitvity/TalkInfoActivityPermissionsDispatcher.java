/*
 * Runs the runtime-permission flow for camera and external storage on behalf of TalkInfoActivity.
 * Each outcome is sent to one of the activity's callbacks: NeedsPermission, OnShowRationale,
 * OnPermissionDenied or OnNeverAskAgain. NeedsPermissionWithCheck starts the flow. The activity
 * has to forward its permission results to onRequestPermissionsResult so that request code 1
 * reaches the same callbacks.
 */
package com.teltevex.rrt.acitvity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TalkInfoActivityPermissionsDispatcher {
    private static final int REQUEST_NEEDSPERMISSION = 1;

    private static final String[] PERMISSION_NEEDSPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private TalkInfoActivityPermissionsDispatcher() {
    }

    static void NeedsPermissionWithCheck(TalkInfoActivity target) {
        // If all permissions are held, the work runs at once. If a rationale is due, the activity
        // gets a request object it can proceed with or cancel. Otherwise the system is asked
        // directly.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
            target.NeedsPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
            target.OnShowRationale(new NeedsPermissionPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
        }
    }

    static void onRequestPermissionsResult(TalkInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDSPERMISSION:
                // Below target SDK 23 the grant array is ignored. The permissions are checked
                // again directly, and any missing one counts as a denial.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
                    target.OnPermissionDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.NeedsPermission();
                } else {
                    // After a denial, no rationale being due means the user chose not to be asked
                    // again, so OnNeverAskAgain runs instead of OnPermissionDenied.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
                        target.OnNeverAskAgain();
                    } else {
                        target.OnPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class NeedsPermissionPermissionRequest implements PermissionRequest {
        /**
         * The weak reference lets a pending rationale avoid keeping the activity alive. If the
         * activity is gone, proceed and cancel do nothing.
         */
        private final WeakReference<TalkInfoActivity> weakTarget;

        private NeedsPermissionPermissionRequest(TalkInfoActivity target) {
            this.weakTarget = new WeakReference<TalkInfoActivity>(target);
        }

        @Override
        public void proceed() {
            TalkInfoActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
        }

        @Override
        public void cancel() {
            TalkInfoActivity target = weakTarget.get();
            if (target == null) return;
            target.OnPermissionDenied();
        }
    }
}
