/*
 * Generic single-method callback passing one value of type T to the implementer.
 */
package com.teltevex.rrt.listener;

public interface SelectListListener<T> {

    void selectListener(T select);
}
