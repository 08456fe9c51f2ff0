/*
 * Single-method callback handing the implementer two ints: a type and a position.
 */
package com.teltevex.rrt.listener;

public interface ListDialogListener {

    void slectTypePostion(int type,int postion);
}
