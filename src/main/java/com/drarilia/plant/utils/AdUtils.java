package com.drarilia.plant.utils;

import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class AdUtils {

    /**
     * Logs the eCPM of the ad being shown; a manager with no shown ad logs nothing.
     */
    public static void printShowEcpmInfo(MediationBaseManager manager) {
        // A null manager and a manager with no shown ad both skip the log.
        MediationAdEcpmInfo showEcpm = manager == null ? null : manager.getShowEcpm();
        if (showEcpm != null) {
            Log.d("AdUtils", "show ecpm: " + showEcpm.getEcpm());
        }
    }
}
