// Stand-in for the ad and union SDK (com.ec.union), which can't be had here.
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.PaymentResultInfo;

public interface IECEPayResultListener {
    void onSuccess(PaymentResultInfo info);

    void onFailure(String errMsg);

    void onCancel();
}
