/*
 * Covers the drawer, its store links, the banner ad and the rating prompt, each through a real
 * activity under Robolectric. Drawer tests settle the slide by hand because no frames are drawn.
 * The ad test changes connectivity before onCreate runs. The rating test counts launches in the
 * "apprater" preferences and checks what each prompt button writes there.
 */
package com.mg.kalkulatorkuchenny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;

import java.time.Duration;
import java.util.ArrayList;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The drawer and its store links, the banner ad and the rating prompt, through the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SzufladaReklamaOcenaTest {

    @Test
    public void przyciskDomOtwieraSzufladeAWsteczZamyka() {
        KalkulatorKuchenny ekran = Robolectric.setupActivity(KalkulatorKuchenny.class);
        DrawerLayout szuflada = ekran.findViewById(R.id.drawer_layout);

        // Simulates the toolbar's home button, which must open the drawer.
        shadowOf(ekran).clickMenuItem(android.R.id.home);
        dokonczPrzesuwanie(szuflada);
        assertTrue(szuflada.isDrawerOpen(GravityCompat.START));

        // With the drawer open, back must only close it. The isFinishing check confirms the
        // activity stays.
        ekran.onBackPressed();
        dokonczPrzesuwanie(szuflada);
        assertFalse(szuflada.isDrawerOpen(GravityCompat.START));
        assertFalse(ekran.isFinishing());
    }

    /** Robolectric draws no frames: the slide is finished here as the next frame would. */
    private static void dokonczPrzesuwanie(DrawerLayout szuflada) {
        // Moves the clock past the slide animation. computeScroll then lets the drawer settle at
        // its end position, and the last idle runs the callbacks that settling posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        szuflada.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pozycjeSzufladyOtwierajaSklep() {
        KalkulatorKuchenny ekran = Robolectric.setupActivity(KalkulatorKuchenny.class);
        NavigationView menu = ekran.findViewById(R.id.navigation_view);
        int[] pozycje = {R.id.navi2, R.id.navi3, R.id.navi4, R.id.navi5, R.id.navi6, R.id.navi7};
        // The addresses pair by index with the drawer items in pozycje.
        String[] adresy = {"market://details?id=com.mg.kalkulatorkuchenny", "market://search?q=pub:ExampleDeveloper",
                "market://details?id=com.mg.wydatki", "market://details?id=com.mg.licznikpaliwa",
                "market://details?id=com.mg.simplelicznik", "market://details?id=com.mg.listazakupy"};
        for (int i = 0; i < pozycje.length; i++) {
            menu.getMenu().performIdentifierAction(pozycje[i], 0);
            // Each call takes the started Intent off the recorded list, so the next pass reads the
            // next item's Intent.
            Intent intent = shadowOf(ekran).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(adresy[i], intent.getDataString());
        }
    }

    @Test
    public void reklamaLadujeSieTylkoPrzySieci() {
        AdView reklama = Robolectric.setupActivity(KalkulatorKuchenny.class).findViewById(R.id.adView);
        assertEquals(View.VISIBLE, reklama.getVisibility());
        // AdView keeps the request passed to loadAd, so a non-null field means an ad load was
        // requested.
        assertNotNull(ReflectionHelpers.getField(reklama, "adRequest"));

        // The activity is built but not set up, so the network can be removed before onCreate
        // checks it. Passing null leaves no active network.
        ActivityController<KalkulatorKuchenny> bezSieci = Robolectric.buildActivity(KalkulatorKuchenny.class);
        shadowOf((ConnectivityManager) bezSieci.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        reklama = bezSieci.setup().get().findViewById(R.id.adView);
        assertEquals(View.GONE, reklama.getVisibility());
        // Without a network the banner is hidden and loadAd is never called.
        assertNull(ReflectionHelpers.getField(reklama, "adRequest"));
    }

    @Test
    public void szosteUruchomieniePytaOOceneAPrzyciskiUstawiajaLicznik() {
        // Mode 0 is Context.MODE_PRIVATE, and "apprater" is where the prompt keeps its counter and
        // flags.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // Each setupActivity counts as a launch, and the first five must show no prompt.
        for (int i = 1; i <= 5; i++) {
            Robolectric.setupActivity(KalkulatorKuchenny.class);
            assertNull(ShadowDialog.getLatestDialog());
        }

        // This call makes the sixth launch. "Remind later" removes the counter, so counting starts
        // again.
        kliknijWOcenie("Przypomnij później");
        assertFalse(prefs.contains("launch_count"));

        // A counter of 5 makes the next launch the sixth again, so the prompt reappears.
        prefs.edit().putLong("launch_count", 5).commit();
        kliknijWOcenie("Nie, dziękuję");
        // "No, thanks" stores -5 instead of removing the key.
        assertEquals(-5, prefs.getLong("launch_count", 0));

        prefs.edit().putLong("launch_count", 5).commit();
        KalkulatorKuchenny ekran = kliknijWOcenie("Oceń");
        // "Rate" sets dontshowagain and opens this app's store page.
        assertTrue(prefs.getBoolean("dontshowagain", false));
        assertEquals("market://details?id=com.mg.kalkulatorkuchenny", shadowOf(ekran).getNextStartedActivity().getDataString());
        // The dialog record is cleared so that only the next launch is observed. With
        // dontshowagain set, it must show no prompt.
        ShadowDialog.reset();
        Robolectric.setupActivity(KalkulatorKuchenny.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private KalkulatorKuchenny kliknijWOcenie(String przycisk) {
        // Clearing the record keeps a dialog from an earlier launch from being mistaken for this
        // one.
        ShadowDialog.reset();
        KalkulatorKuchenny ekran = Robolectric.setupActivity(KalkulatorKuchenny.class);
        Dialog ocena = ShadowDialog.getLatestDialog();
        assertTrue(ocena.isShowing());
        assertEquals("Oceń aplikację", shadowOf(ocena).getTitle());
        ArrayList<View> znalezione = new ArrayList<>();
        // The text match is a case-insensitive substring search, so "Oceń" also matches the title
        // "Oceń aplikację". Only Button views are clicked for that reason.
        ocena.getWindow().getDecorView().findViewsWithText(znalezione, przycisk, View.FIND_VIEWS_WITH_TEXT);
        for (View widok : znalezione) {
            if (widok instanceof Button) {
                widok.performClick();
            }
        }
        // Each of the three buttons must close the prompt.
        assertFalse(ocena.isShowing());
        return ekran;
    }
}
