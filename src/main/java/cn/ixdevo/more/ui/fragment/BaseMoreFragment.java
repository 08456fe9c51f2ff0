/*
 * Shared Fragment base for this module's screens; it adds nothing beyond the support Fragment's
 * own onCreate.
 */
package cn.ixdevo.more.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * 底层fragment
 */
public class BaseMoreFragment extends Fragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
