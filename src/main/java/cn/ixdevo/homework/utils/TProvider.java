/*
 * A FileProvider subclass that adds nothing; all behavior comes from FileProvider.
 */
package cn.ixdevo.homework.utils;

import android.support.v4.content.FileProvider;

public class TProvider extends FileProvider {
}
