/*
 * Sends one analytics event per app section. Each method casts the given Application to
 * DANA_GoogleAnalyticsDRD and asks it for the APP_TRACKER, which getTracker creates on first use
 * and then caches. It then sends an event whose category, action and label are all the same
 * section name. The Application passed in must be that class, or the cast throws
 * ClassCastException.
 */
package it.drd.dietacoach;

import android.app.Application;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

// ====== GOOGLE ANALYTICS

public class DANAlytics {

    public static void trackMain(Application a) {
        DANA_GoogleAnalyticsDRD application = (DANA_GoogleAnalyticsDRD) a;
        Tracker t = application.getTracker(DANA_GoogleAnalyticsDRD.TrackerName.APP_TRACKER);
        // The category (required) - The event category
        // The action (required) - The action itself (e.g. Clics)
        // The label (optional) - An optional label (e.g. ButtonName)
        // The value (optional) - An optional value. If specified, must be a
        // non-negative integer.
        t.send(new HitBuilders.EventBuilder().setCategory(DANA_GoogleAnalyticsDRD.MAIN)
                .setAction(DANA_GoogleAnalyticsDRD.MAIN).setLabel(DANA_GoogleAnalyticsDRD.MAIN).build());
    }

    /**
     * Same as trackMain, with the CONSIGLI section name in all three event fields.
     */
    public static void trackConsigli(Application a) {
        DANA_GoogleAnalyticsDRD application = (DANA_GoogleAnalyticsDRD) a;
        Tracker t = application.getTracker(DANA_GoogleAnalyticsDRD.TrackerName.APP_TRACKER);
        t.send(new HitBuilders.EventBuilder().setCategory(DANA_GoogleAnalyticsDRD.CONSIGLI)
                .setAction(DANA_GoogleAnalyticsDRD.CONSIGLI).setLabel(DANA_GoogleAnalyticsDRD.CONSIGLI).build());
    }

    /**
     * Same pattern, with STRATEGIE in all three event fields.
     */
    public static void trackStrategie(Application a) {
        DANA_GoogleAnalyticsDRD application = (DANA_GoogleAnalyticsDRD) a;
        Tracker t = application.getTracker(DANA_GoogleAnalyticsDRD.TrackerName.APP_TRACKER);
        t.send(new HitBuilders.EventBuilder().setCategory(DANA_GoogleAnalyticsDRD.STRATEGIE)
                .setAction(DANA_GoogleAnalyticsDRD.STRATEGIE).setLabel(DANA_GoogleAnalyticsDRD.STRATEGIE).build());
    }

    /**
     * Same pattern, with SOSTITUTI in all three event fields.
     */
    public static void trackSostituti(Application a) {
        DANA_GoogleAnalyticsDRD application = (DANA_GoogleAnalyticsDRD) a;
        Tracker t = application.getTracker(DANA_GoogleAnalyticsDRD.TrackerName.APP_TRACKER);
        t.send(new HitBuilders.EventBuilder().setCategory(DANA_GoogleAnalyticsDRD.SOSTITUTI)
                .setAction(DANA_GoogleAnalyticsDRD.SOSTITUTI).setLabel(DANA_GoogleAnalyticsDRD.SOSTITUTI).build());
    }


}
