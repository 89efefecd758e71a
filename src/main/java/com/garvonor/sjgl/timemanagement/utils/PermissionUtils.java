/*
 * Checks each requested permission and calls success at once when none is missing. Otherwise it
 * adds a headless fragment to the activity that asks for the missing ones only. The fragment
 * removes itself when the answer comes, then calls success or shows a toast.
 */
package com.garvonor.sjgl.timemanagement.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: success runs at once when all are granted, else after the user grants
 * them. The answer comes to a small fragment of its own, since no screen forwards it.
 */
public class PermissionUtils {

    public interface IPermission {
        void success(int requestCode);
    }

    public static PermissionUtils newIntence() {
        return new PermissionUtils();
    }

    public void requestPerssion(Activity activity, String[] permissions, int requestCode, IPermission listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // This list is also empty when permissions is empty, so success runs without a prompt.
        if (missing.isEmpty()) {
            listener.success(requestCode);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.requestCode = requestCode;
        fragment.listener = listener;
        // Allowing state loss lets the request go out even after the activity has saved its state.
        activity.getFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        int requestCode;
        IPermission listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system recreates, after a rotation for instance, has lost these plain
            // fields, so it removes itself without asking.
            if (listener == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            // Counts as granted only when the answer has entries and every one is granted; an
            // empty result, as from a cancelled request, counts as denied.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                listener.success(code);
            } else {
                ToastUtils.showShort(getActivity(), "没有获得所需的权限");
            }
        }
    }
}
