/*
 * Application subclass for this module; onCreate only delegates to AFApplication.
 */
package cn.ixdevo.more.ui;

import cn.ixdevo.uibase.AFApplication;

public class MoreApplication extends AFApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
