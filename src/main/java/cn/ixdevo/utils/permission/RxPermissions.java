/*
 * Each request checks every permission up front, emits a single Boolean, then completes. Ungranted
 * permissions are asked for through a headless fragment, added to the Activity found by unwrapping
 * the context. The fragment holds the subscriber and reports the result when the system answers,
 * then removes itself.
 */
package cn.ixdevo.utils.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 运行时权限：全部已授予时发出 true；否则经由所在 Activity 向用户申请，全部同意才发出 true。
 * 拿不到 Activity（如传入 Application）或 6.0 以下时只检查，未授予发出 false。
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /**
     * Nothing runs until subscription, and each subscription rechecks the current grants, so a
     * stored Observable reflects later changes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                List<String> denied = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        denied.add(permission);
                    }
                }
                Activity activity = findActivity(context);
                // An empty request list emits true. With no Activity, or below API 23, any
                // ungranted permission emits false without prompting.
                if (denied.isEmpty() || activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    subscriber.onNext(denied.isEmpty());
                    subscriber.onCompleted();
                    return;
                }
                RequestFragment fragment = new RequestFragment();
                // Only the permissions still denied are requested, and the fragment keeps the
                // subscriber until the result arrives.
                fragment.permissions = denied.toArray(new String[0]);
                fragment.subscriber = subscriber;
                // commitAllowingStateLoss lets the add go through even after the Activity has
                // saved its state; the fragment's onCreate then starts the prompt.
                activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Follows getBaseContext through ContextWrapper layers until an Activity turns up; an
        // Application or a plain Context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 无界面的 Fragment：发起申请并接收结果
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        String[] permissions;
        Subscriber<? super Boolean> subscriber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (subscriber == null) {
                // 重建后的实例没有等待的订阅者
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // A foreign request code, or a result that was already delivered, is ignored. The
            // subscriber is cleared after use, so it gets exactly one onNext.
            if (requestCode != REQUEST_CODE || subscriber == null) {
                return;
            }
            // An empty grantResults, as when the request is interrupted, counts as denied;
            // otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subscriber.onNext(granted);
            subscriber.onCompleted();
            subscriber = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
