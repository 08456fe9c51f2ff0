/*
 * FileProvider subclass that adds no behaviour and inherits all of FileProvider's file sharing.
 */
package com.teltevex.rrt.provider;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {

}
