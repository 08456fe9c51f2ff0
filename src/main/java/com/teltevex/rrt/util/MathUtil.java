/*
 * Returns the integer division 100/(a+b); for example, sum(3,2) gives 20, and a+b of zero throws
 * ArithmeticException.
 */
package com.teltevex.rrt.util;

public class MathUtil {

    public static int  sum(int a,int b){
        return 100/(a+b);
    }
}
