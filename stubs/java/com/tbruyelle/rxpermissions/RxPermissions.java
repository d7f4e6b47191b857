// Stand-in for RxPermissions (com.tbruyelle.rxpermissions, RxJava 1): asks Android for runtime
// permissions and answers true when all of them are granted. Permissions already held answer at once;
// otherwise a headless fragment asks through the activity's own request mechanism and answers with
// the user's choice. An activity that cannot host fragments answers from the current state.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private static int sRequests;
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            if (!(mActivity instanceof FragmentActivity)) {
                return Observable.just(false);
            }
            // The fragment is added without waiting, so a screen may ask while its own fragments
            // are being added; it asks once it is created.
            PermissionsFragment fragment = new PermissionsFragment();
            fragment.mPermissions = permissions;
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "RxPermissions" + (sRequests++)).commitAllowingStateLoss();
            return fragment.mResult;
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Receives the answer to one request, then removes itself. */
    public static class PermissionsFragment extends Fragment {
        final AsyncSubject<Boolean> mResult = AsyncSubject.create();
        String[] mPermissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPermissions != null) {
                requestPermissions(mPermissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            mResult.onNext(granted);
            mResult.onCompleted();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
