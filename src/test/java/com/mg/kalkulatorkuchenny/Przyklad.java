package com.mg.kalkulatorkuchenny;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the converter under Robolectric, picks the product and unit and types the amount as a user
 * would, then prints the seven results. Not run by the tests; the README gives its command:
 * -Dprodukt=..., -Djednostka=... (entries of the lists on screen) and -Dilosc=....
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "pl")
public class Przyklad {

    @Test
    public void przelicz() {
        KalkulatorKuchenny ekran = Robolectric.setupActivity(KalkulatorKuchenny.class);
        String[] jednostki = ekran.getResources().getStringArray(R.array.Jednostki);
        wybierz(ekran.findViewById(R.id.spinner1), System.getProperty("produkt", "Mąka pszenna"));
        wybierz(ekran.findViewById(R.id.spinner2), System.getProperty("jednostka", "szklanka (250 ml)"));
        ((EditText) ekran.findViewById(R.id.etIle)).setText(System.getProperty("ilosc", "2"));
        shadowOf(Looper.getMainLooper()).idle();

        int[] pola = {R.id.tvWynik1, R.id.tvWynik2, R.id.tvWynik3, R.id.tvWynik4, R.id.tvWynik5, R.id.tvWynik6, R.id.tvWynik7};
        for (int i = 0; i < pola.length; i++) {
            System.out.println(((TextView) ekran.findViewById(pola[i])).getText() + " " + jednostki[i]);
        }
    }

    private static void wybierz(Spinner lista, String pozycja) {
        for (int i = 0; i < lista.getCount(); i++) {
            if (lista.getItemAtPosition(i).toString().equals(pozycja)) {
                lista.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new IllegalArgumentException("Nie ma na liście: " + pozycja);
    }
}
