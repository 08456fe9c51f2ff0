/*
 * Inflates the splash layout and binds its views, then immediately opens LoginActivity and
 * finishes itself. As a result the splash appears only briefly and is not left on the back stack.
 */
package com.teltevex.rrt.acitvity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevex.rrt.R;

/**
 * 启动页：显示后进入登录页
 */
public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.img_spl)
    ImageView imgSpl;
    @BindView(R.id.text_spl)
    TextView textSpl;
    @BindView(R.id.frame_spl)
    FrameLayout frameSpl;
    @BindView(R.id.rv_spl)
    RelativeLayout rvSpl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes this screen, so pressing Back from login does not return to it.
        finish();
    }
}
