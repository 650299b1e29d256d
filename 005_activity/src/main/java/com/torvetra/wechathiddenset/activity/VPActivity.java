/*
 * Fills the ViewPager in activity_vp with five guidance images. Their mipmap resource IDs are
 * passed to GuidePagerAdapter in display order. The screen keeps no state and sets no listeners of
 * its own.
 */
package com.torvetra.wechathiddenset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.torvetra.wechathiddenset.R;

import app.util.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 微信伪装的全屏导航页（帮助）
 */
public class VPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp);
        ArrayList<Integer> images = new ArrayList<Integer>(Arrays.asList(R.mipmap.guidance1, R.mipmap.guidance2,
                R.mipmap.guidance3, R.mipmap.guidance4, R.mipmap.guidance5));
        ((ViewPager) findViewById(R.id.vp)).setAdapter(new GuidePagerAdapter(this, images));
    }
}
