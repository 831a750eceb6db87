// Stand-in for the ad and union SDK (com.ec.union), which can't be had here.
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.EPSubscriptionInfo;

import java.util.List;

public interface IECQuerySubsResultListener {
    void onSuccess(List<EPSubscriptionInfo> records);

    void onFailure(String errMsg);
}
