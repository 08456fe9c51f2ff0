package cn.ixdevo.uibase;

import android.support.v4.app.Fragment;

/**
 * Base fragment of the module screens.
 */
public class AFFragment extends Fragment {
}
