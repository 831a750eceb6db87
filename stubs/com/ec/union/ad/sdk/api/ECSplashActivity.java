// Stand-in for the ad and union SDK (com.ec.union), which can't be had here.
// The SDK's splash activity: it makes itself the activity that ECSplashMgr works on.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class ECSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECSplashMgr.getInstance().activity = this;
    }
}
