package com.evratix.common.utils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Adds the fragment into the container, unless that fragment instance is already added.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, @IdRes int frameId) {
        if (fragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction().add(frameId, fragment).commitAllowingStateLoss();
    }
}
