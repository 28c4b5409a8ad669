package com.bridetor.colorcallscreen.fragment;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.bridetor.colorcallscreen.activities.ColorCallScreenActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * Returns null when detached. The cast assumes the host is always ColorCallScreenActivity.
     */
    public ColorCallScreenActivity getCallActivity() {
        if (super.getActivity() == null) {
            return null;
        }
        return (ColorCallScreenActivity) super.getActivity();
    }

    /**
     * Null when detached, so callers must check before navigating.
     */
    public NavController getNavController() {
        ColorCallScreenActivity activity = getCallActivity();

        if (activity == null)
            return null;

        return activity.navController;
    }
}
