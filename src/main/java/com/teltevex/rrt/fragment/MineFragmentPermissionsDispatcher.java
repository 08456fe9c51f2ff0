/*
 * Routes MineFragment's request for camera and storage access through Android's runtime permission
 * flow. NeedsPermissionWithCheck runs the guarded action at once if all three permissions are
 * held. Otherwise it hands the fragment a rationale callback or asks the system with request code
 * 2. The system's answer must be forwarded to onRequestPermissionsResult with that code, which
 * sorts it into granted, denied or never-ask-again.
 */
package com.teltevex.rrt.fragment;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
  /**
   * Request code that ties the system's answer back to this permission group;
   * onRequestPermissionsResult ignores any other code.
   */
  private static final int REQUEST_NEEDSPERMISSION = 2;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MineFragmentPermissionsDispatcher() {
  }

  static void NeedsPermissionWithCheck(MineFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDSPERMISSION)) {
      target.NeedsPermission();
    } else {
      // A true rationale flag means an earlier request was denied, so the fragment shows its
      // explanation and later calls proceed or cancel on the request object.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_NEEDSPERMISSION)) {
        target.OnShowRationale(new NeedsPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(MineFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
      // Below target SDK 23 (M) the grant results cannot be relied on, so the permissions actually
      // held are checked instead, and any one missing counts as a denial.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDSPERMISSION)) {
        target.OnPermissionDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.NeedsPermission();
      } else {
        // After a denial, no rationale flag means the user chose not to be asked again, so the
        // fragment gets OnNeverAskAgain instead of OnPermissionDenied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_NEEDSPERMISSION)) {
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
     * Held weakly so a pending rationale does not keep a destroyed fragment alive; proceed and
     * cancel do nothing once the fragment has been collected.
     */
    private final WeakReference<MineFragment> weakTarget;

    private NeedsPermissionPermissionRequest(MineFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.OnPermissionDenied();
    }
  }
}
