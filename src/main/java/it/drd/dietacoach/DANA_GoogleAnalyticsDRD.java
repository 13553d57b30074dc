package it.drd.dietacoach;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

// eseguite all'alivio dell'app

public class DANA_GoogleAnalyticsDRD extends Application {

    /**
     * DANAlytics casts the Application it receives to this class, so those calls only work when
     * this is the running Application.
     */
    private static final String TAG = "MyApp";
    /**
     * Used only when a GLOBAL_TRACKER is requested.
     */
    private static final String PROPERTY_ID = "UA-00000000-0";

    public static int GENERAL_TRACKER = 0;
    // come tengo separati i vari eventi (dove sono e' cosa faccio)
    // passo questa deviazione dell'evento
    public static String MAIN = "DIET MAIN";
    public static String CONSIGLI = "CONSIGLI";
    public static String STRATEGIE = "STRATEGIE";
    public static String SOSTITUTI = "SOSTITUTI";

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     * <p/>
     * A single tracker is usually enough for most purposes. In case you do need multiple trackers, storing them all in Application object helps ensure that they are created only once per application instance.
     */
    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
        ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
    }

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Each tracker is created lazily on first request and then reused. Synchronization makes
     * concurrent callers get the same instance.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(R.xml.app_tracker);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }
}
