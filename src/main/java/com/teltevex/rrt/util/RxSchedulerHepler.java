/*
 * Declares an empty class with no fields or methods.
 */
package com.teltevex.rrt.util;

public class RxSchedulerHepler {
}
