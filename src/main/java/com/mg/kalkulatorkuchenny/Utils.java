package com.mg.kalkulatorkuchenny;

import android.app.Activity;
import android.content.Intent;

/**
 * Remembers the chosen theme (index 0…7, one less than the stored "theme" string) and applies it.
 */
public class Utils {

    private static final int[] MOTYWY = {R.style.AppTheme, R.style.AppTheme2, R.style.AppTheme3, R.style.AppTheme4,
            R.style.AppTheme5, R.style.AppTheme6, R.style.AppTheme7, R.style.AppTheme8};

    private static int motyw;

    /**
     * Restarts the activity, as a theme takes effect only before its views are inflated.
     */
    public static void changeToTheme(Activity activity, int theme) {
        motyw = theme;
        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));
    }

    public static void onActivityCreateSetTheme(Activity activity) {
        activity.setTheme(MOTYWY[motyw]);
    }
}
