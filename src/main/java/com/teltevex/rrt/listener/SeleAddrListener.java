/*
 * Callback that receives one ArrayList of ISelectAble-bound items in a single call.
 */
package com.teltevex.rrt.listener;

import com.teltevex.rrt.widget.jdSelect.ISelectAble;

import java.util.ArrayList;

public interface SeleAddrListener<T extends ISelectAble> {

    void addressSelected(ArrayList<T> objects);
}
