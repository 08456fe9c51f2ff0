/*
 * Generic single-method callback that passes one object of type T onward.
 */
package com.teltevex.rrt.listener;

public interface SelectVersionsListener<T> {

    void selectVerListener(T object);

}
