package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rennonix.sdk.base.YiUSDKHelper;
import com.wk.cqds.meta.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The start: lays the ad views over the game, hands them to YiUSDKHelper and forwards the
 * lifecycle to it.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View mediumBannerView = getLayoutInflater().inflate(R.layout.native_ad_view, null);
        mediumBannerView.setVisibility(View.INVISIBLE);
        addContentView(mediumBannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        FrameLayout bannerView = new FrameLayout(this);
        addContentView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        YiUSDKHelper.Init(this, this, bannerView, mediumBannerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YiUSDKHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YiUSDKHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YiUSDKHelper.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        YiUSDKHelper.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YiUSDKHelper.onRestart();
    }

    @Override
    protected void onDestroy() {
        YiUSDKHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!YiUSDKHelper.onBackPressed())
            super.onBackPressed();
    }
}
