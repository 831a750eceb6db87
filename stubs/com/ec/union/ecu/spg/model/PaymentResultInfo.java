// Stand-in for the ad and union SDK (com.ec.union), which can't be had here.
// The result of a payment; the billing stand-in completes none.
package com.ec.union.ecu.spg.model;

public class PaymentResultInfo {
    private String cpOrderId;

    @Override
    public String toString() {
        return "PaymentResultInfo{cpOrderId=" + cpOrderId + "}";
    }
}
