/*
 * Called by Selector when its close button is tapped.
 */
package com.teltevex.rrt.widget.jdSelect;

public interface CloseListener {
    void close();
}
