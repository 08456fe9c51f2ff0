/*
 * Shows a fixed portal page inside an AgentWeb view that fills the web_parent layout, after
 * writing login and user cookies for the portal domain. init reads the session and user type from
 * stored preferences and the user ids from the launching intent, and turns them into one cookie
 * string per entry. It then syncs those cookies before it builds AgentWeb and loads the page, so
 * the first request already carries them. The pause, resume and destroy callbacks pass through to
 * the web view's lifecycle, and key presses go to the web view first.
 */
package com.teltevex.rrt.acitvity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.ixdevo.storage.sharepreference.SPStore;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class AgentWebActivity extends BaseActivity {

    @BindView(R.id.agent_web)
    AgentWebView agentWeb;
    private AgentWeb myWeb;
    private String rrt_login_session;
    private String uid;
    private String uloginid;
    private String unick;
    private String userType;
    @BindView(R.id.web_parent)
    RelativeLayout webparent;
    private String webUrl = "http://www.portal.example/ptzyzx-zzfw/app/template/ggzyfw-qt/kjyq/index.html?session-check=false";

    @Override
    public int getContentViewId() {
        return R.layout.activity_agent_web;
    }

    @Override
    protected void init() {

        // The session falls back to an empty string when nothing is stored; the user type comes
        // from a separate preference store.
        rrt_login_session = (String) SharedPreferencesHelper.getInstance().getData("rrt_login_session", "");
        userType = SPStore.getString(this, "userType");

        //获取传递过来的数据
        Intent intent = getIntent();
        // A missing extra leaves the field null, and its cookie then holds the literal text null,
        // because StringBuilder appends a null String as "null".
        uid = intent.getStringExtra("uid");
        uloginid = intent.getStringExtra("uloginid");
        unick = intent.getStringExtra("unick");


        //设置cookie
        Map<String, String> map = getCookieMap();
        // Each entry is synced before AgentWeb is created, because go(webUrl) at the end of init
        // sends the first request.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            AgentWebConfig.syncCookie("http://www.portal.example", makeCookie(entry.getKey(), entry.getValue()));
        }


        // AgentWeb adds its own web view to webparent, sized to match the parent in both
        // directions.
        myWeb = AgentWeb.with(this)
                .setAgentWebParent(webparent, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()//拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(webUrl);


    }


    /**
     * 设置cookie
     */
    public Map<String, String> getCookieMap() {
        // Holds five entries; a HashMap gives no fixed order, so the sync order can vary.
        Map<String, String> map = new HashMap<>();
        map.put("SESSION", rrt_login_session);
        map.put("uid", uid);
        map.put("uloginid", uloginid);
        map.put("unick", unick);
        map.put("usertype", userType);
        return map;
    }

    /**
     * 域   所有url请求都携带cookie信息
     */
    private static String makeCookie(String key, String value) {
        // For key "uid" and value "42" this returns "uid=42;path=/;domain=.portal.example", which
        // covers every path on that domain and its subdomains.
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=").append(value).append(";");
        sb.append("path=/;").append("domain=.portal.example");
        return sb.toString();
    }


    @Override
    protected void onPause() {
        // Pauses the web view's work together with the activity.
        myWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        myWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity is torn down.
        myWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys such as Back first step through the web page history; the activity handles the key
        // only when AgentWeb does not.
        if (myWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
