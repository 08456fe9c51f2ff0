/*
 * Declares an empty class with no fields or methods, so it holds no state.
 */
package com.teltevex.rrt.util.greendao;

public class GreenDaoManager {
}
