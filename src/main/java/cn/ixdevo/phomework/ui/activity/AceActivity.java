/*
 * Empty subclass of BaseActivity that inherits all its behaviour and adds nothing.
 */
package cn.ixdevo.phomework.ui.activity;

public class AceActivity  extends BaseActivity{
}
