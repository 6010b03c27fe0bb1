/*
 * A static list of activities, shared by the whole process and kept in the order they registered.
 * exit finishes every activity on the list and then empties it.
 */
package com.dortavia.dortavia_lib.lib.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (CustomActivity adds and removes itself) so the app can close them all.
 */
public class AppManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public static void exit() {
        // The loop runs over a copy, so a remove call made while finishing cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
