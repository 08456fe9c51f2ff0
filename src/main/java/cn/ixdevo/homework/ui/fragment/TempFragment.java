/*
 * Support-library Fragment subclass that declares no members of its own.
 */
package cn.ixdevo.homework.ui.fragment;

import android.support.v4.app.Fragment;

public class TempFragment extends Fragment{
}
