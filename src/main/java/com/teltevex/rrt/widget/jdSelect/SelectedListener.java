/*
 * Receives a copy of the items picked at every level once Selector's last level is chosen.
 */
package com.teltevex.rrt.widget.jdSelect;

import java.util.ArrayList;

public interface SelectedListener {
    void onAddressSelected(ArrayList<ISelectAble> selectAbles);
}
