/*
 * Plain AppCompat activity that inflates the test layout and gives its MyProgressBar fixed counts.
 */
package com.teltevex.rrt.acitvity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.teltevex.rrt.R;
import com.teltevex.rrt.widget.MyProgressBar;

public class TestActivity  extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // A missing progress view yields null and a crash on the next call.
        MyProgressBar mpb = (MyProgressBar) findViewById(R.id.progress);
        mpb.setMaxCount(100);
        mpb.setCurrentCount(50);
    }
}
