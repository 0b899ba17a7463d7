/*
 * Checks the theme path end to end. The first drawer item opens the palette, which must hold eight
 * swatches of the listed colours. Tapping the pink one must close the dialog, store the "theme"
 * preference and restart the screen. A copy built from the captured restart Intent must come up
 * with the pink toolbar and status bar.
 */
package com.mg.kalkulatorkuchenny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Theme colour: drawer item, palette dialog, swatch tap, stored preference and restarted screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MotywTest {

    @Test
    public void rozowaProbkaZmieniaMotywNaRozowy() {
        KalkulatorKuchenny ekran = Robolectric.setupActivity(KalkulatorKuchenny.class);
        ((NavigationView) ekran.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.navi1, 0);

        // Robolectric records every dialog shown, so this is the one the drawer item just opened.
        Dialog paleta = ShadowDialog.getLatestDialog();
        assertTrue(paleta instanceof ColorPickerDialog);
        // android.R.id.content holds the layout set by setContentView. The swatches sit inside row
        // layouts below it, which is why probka searches recursively.
        ViewGroup probki = paleta.findViewById(android.R.id.content);
        for (String kolor : new String[] {"#2196F3", "#E91E63", "#4CAF50", "#009688", "#795548", "#607D8B", "#FF5722", "#9C27B0"}) {
            // The colour string is the failure message, so a missing swatch is named.
            assertNotNull(kolor, probka(probki, Color.parseColor(kolor)));
        }
        probka(probki, Color.parseColor("#E91E63")).performClick();
        // A tap must close the dialog as well as report the colour.
        assertFalse(paleta.isShowing());

        // The test expects "2" to be stored for the pink swatch.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(ekran).getString("theme", null));
        assertTrue(ekran.isFinishing());
        // Robolectric records the started Intent instead of launching it. Building an activity
        // from it runs onCreate again, where the stored theme is applied.
        Intent ponownie = shadowOf(ekran).getNextStartedActivity();
        KalkulatorKuchenny nowy = Robolectric.buildActivity(KalkulatorKuchenny.class, ponownie).setup().get();
        assertEquals(Color.parseColor("#E91E63"), ((ColorDrawable) nowy.toolbar.getBackground()).getColor());
        assertEquals(Color.parseColor("#C2185B"), nowy.getWindow().getStatusBarColor());
    }

    /** The swatch of the given colour, searched among the dialog's views. */
    private static View probka(ViewGroup grupa, int kolor) {
        // Depth-first search that returns the first view with a plain colour background equal to
        // kolor. It returns null when none matches, and the assertNotNull checks rely on that
        // null.
        for (int i = 0; i < grupa.getChildCount(); i++) {
            View widok = grupa.getChildAt(i);
            if (widok instanceof ViewGroup) {
                View znaleziona = probka((ViewGroup) widok, kolor);
                if (znaleziona != null) {
                    return znaleziona;
                }
            } else if (widok.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) widok.getBackground()).getColor() == kolor) {
                return widok;
            }
        }
        return null;
    }
}
