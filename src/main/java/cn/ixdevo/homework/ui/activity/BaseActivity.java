package cn.ixdevo.homework.ui.activity;

import cn.ixdevo.uibase.AFActivity;

/**
 * Base of the teacher homework screens.
 */
public class BaseActivity extends AFActivity {
}
