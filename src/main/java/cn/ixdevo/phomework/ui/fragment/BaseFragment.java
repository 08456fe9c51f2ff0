package cn.ixdevo.phomework.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the parent/student homework fragments.
 */
public class BaseFragment extends Fragment {
}
