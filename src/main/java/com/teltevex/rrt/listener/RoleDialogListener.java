/*
 * Generic single-method callback that hands one selected value of type T onward.
 */
package com.teltevex.rrt.listener;

public interface RoleDialogListener<T> {

    void selectRoleListener(T selectT);
}
