package cn.ixdevo.homework.ui.fragment;

import cn.ixdevo.uibase.AFFragment;

/**
 * Base of the teacher homework fragments.
 */
public class BaseFragment extends AFFragment {
}
