/*
 * Empty support-library fragment with only a public no-argument constructor.
 */
package cn.ixdevo.phomework.ui.fragment;

import android.support.v4.app.Fragment;

public class TempFragment extends Fragment{
    public TempFragment(){}
}
