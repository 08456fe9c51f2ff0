/*
 * Class body is empty: no fields, no methods, only the default constructor.
 */
package com.teltevex.rrt.server;

public class RxSchedulerHepler {
}
