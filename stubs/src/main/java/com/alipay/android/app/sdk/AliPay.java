// Stands in for the Alipay payment SDK: a plain billing stand-in that never pays.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * Billing stand-in: every payment answers unpaid (resultStatus 6001).
 */
public class AliPay {

    public AliPay(Activity a, Handler h) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={stand-in: not paid};result={}";
    }
}
