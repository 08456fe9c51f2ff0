package cn.ixdevo.more.ui;

import cn.ixdevo.uibase.AFActivity;

/**
 * Description：更多模块Activity基类
 */

public class MoreBaseActivity extends AFActivity {
}
