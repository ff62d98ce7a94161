/*
 * Gives subclass fragments a typed reference to the host activity, set in onCreate only when the
 * host is a BaseActionBarTabActivity and null otherwise.
 */
package com.melvanor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.melvanor.activities.BaseActionBarTabActivity;

public class BaseFragment extends Fragment{

    BaseActionBarTabActivity activity;

    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        if (getActivity() instanceof BaseActionBarTabActivity)
            activity = (BaseActionBarTabActivity) getActivity();
    }
}
