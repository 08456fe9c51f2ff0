package cn.ixdevo.phomework.ui.activity;

import android.os.Bundle;

import application.dzh.com.aliyunoss.service.InitOssService;
import application.dzh.com.aliyunoss.service.OssService;
import cn.ixdevo.uibase.AFActivity;

/**
 * Base of the parent/student homework screens; holds the OSS client the upload screens use.
 */
public class BaseActivity extends AFActivity {

    protected OssService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mService = new InitOssService().initOSS(this);
    }
}
