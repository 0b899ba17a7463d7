/*
 * Drives the converter screen under Robolectric as a user would and compares all seven result
 * fields at once. Each case gets a fresh activity from the @Before method. The helpers set a
 * spinner position or the amount text, then idle the main looper so the screen's listeners have
 * run before the results are read.
 */
package com.mg.kalkulatorkuchenny;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The converter screen: results are formatted in the Polish locale the app is written for, unless
 * a case sets another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pl")
public class KalkulatorKuchennyTest {

    /**
     * Positions in the product list (Produkty) that the cases select by index.
     */
    private static final int WODA = 0, CUKIER_PUDER = 4, MIOD = 8;
    /**
     * Positions in the unit list. Position 4 is the glass unit, and position 0 is where a product
     * change returns the unit list.
     */
    private static final int KG = 0, SZKLANKA = 4;

    private KalkulatorKuchenny ekran;
    private Spinner produkty;
    private Spinner jednostki;
    private EditText ile;

    @Before
    public void uruchom() {
        ekran = Robolectric.setupActivity(KalkulatorKuchenny.class);
        produkty = ekran.findViewById(R.id.spinner1);
        jednostki = ekran.findViewById(R.id.spinner2);
        ile = ekran.findViewById(R.id.etIle);
    }

    @Test
    public void ekranStartujeZPaskiemListamiIFokusemNaIlosci() {
        assertSame(ekran.findViewById(R.id.toolbar), ekran.toolbar);
        assertEquals("Kalkulator kuchenny", ekran.getSupportActionBar().getTitle());
        assertEquals(ekran.getResources().getStringArray(R.array.Produkty).length, produkty.getCount());
        // The seven units pair up with the seven result fields, tvWynik1 to tvWynik7.
        assertEquals(7, jednostki.getCount());
        assertTrue(ile.isFocused());
    }

    @Test
    public void masaPrzeliczaNaWszystkieJednostki() {
        wybierz(produkty, CUKIER_PUDER);
        wpisz("2");
        wybierz(jednostki, KG);
        // The Polish locale groups thousands with U+00A0, a no-break space, and whole results show
        // no decimal part. So 2 kg prints as "2" and "2 000".
        assertWyniki("2", "2\u00a0000", "3", "3\u00a0000", "12", "200", "600");
    }

    @Test
    public void objetoscPrzeliczaPrzezWskaznikProduktu() {
        wybierz(produkty, MIOD);
        wybierz(jednostki, SZKLANKA);
        wpisz("1");
        // Decimal results are rounded to two places with a comma. One glass of honey gives "0,36"
        // and "357,14", while the glass column itself shows "1".
        assertWyniki("0,36", "357,14", "0,25", "250", "1", "16,67", "50");
    }

    @Test
    public void zmianaProduktuWracaDoPierwszejJednostkiIPrzelicza() {
        wybierz(produkty, WODA);
        wybierz(jednostki, SZKLANKA);
        wpisz("1");
        wybierz(produkty, MIOD);
        // The unit list resets on a product change, so the "1" typed before is now read as 1 kg of
        // honey.
        assertEquals(KG, jednostki.getSelectedItemPosition());
        assertWyniki("1", "1\u00a0000", "0,70", "700", "2,80", "46,67", "140");
    }

    @Test
    @Config(qualifiers = "en")
    public void pelneWynikiBezCzesciDziesietnejTakzeZKropka() {
        wybierz(produkty, WODA);
        wpisz("2");
        // The method's "en" qualifier overrides the class's "pl". Grouping becomes a comma and
        // decimals a dot, and whole numbers still print without a fraction.
        assertWyniki("2", "2,000", "2", "2,000", "8", "133.33", "400");
    }

    @Test
    public void pustePoleIKropkaNicNieZmieniaja() {
        // These expected results are those of 2 kg of the default product. An empty field, a unit
        // change made while it is empty, and a lone "." all leave the last valid results shown.
        wpisz("2");
        wpisz("");
        wybierz(jednostki, SZKLANKA);
        wpisz(".");
        assertWyniki("2", "2\u00a0000", "2", "2\u00a0000", "8", "133,33", "400");
    }

    private void wybierz(Spinner lista, int pozycja) {
        lista.setSelection(pozycja);
        // The spinner reports a new selection through a posted callback, so the looper must run
        // before the results change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void wpisz(String tekst) {
        ile.setText(tekst);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertWyniki(String... oczekiwane) {
        int[] pola = {R.id.tvWynik1, R.id.tvWynik2, R.id.tvWynik3, R.id.tvWynik4, R.id.tvWynik5, R.id.tvWynik6, R.id.tvWynik7};
        String[] wyniki = new String[pola.length];
        for (int i = 0; i < pola.length; i++) {
            wyniki[i] = ((TextView) ekran.findViewById(pola[i])).getText().toString();
        }
        // Comparing the whole array reports every field that differs in one failure.
        assertArrayEquals(oczekiwane, wyniki);
    }
}
