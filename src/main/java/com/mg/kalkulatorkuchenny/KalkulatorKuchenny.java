/*
 * Converts a kitchen amount between mass and volume units for a chosen product. The user picks a
 * product and a unit in two spinners and types an amount, and every spinner selection or text
 * change recomputes seven results. Mass input goes through wylicz and volume input through
 * wylicz2; both combine the product factor wskaznik with the unit size jedn and hand off to
 * zaokr_i_ustaw_wynik, which formats the results into seven TextViews. The activity also applies a
 * colour theme saved under the preference "theme" ("1" to "8"), which colorPicked rewrites when a
 * colour is picked from the drawer. It hosts a navigation drawer, loads a banner ad only when a
 * network is active, and counts launches through the nested Rate class to offer a rating dialog.
 */
package com.mg.kalkulatorkuchenny;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

 /**
  * Acts as its own listener for both spinners, for the amount field and for the colour picker
  * dialog, so every recalculation and theme change enters through the callbacks below.
  */
 public class KalkulatorKuchenny extends AppCompatActivity implements  AdapterView.OnItemSelectedListener, TextWatcher,ColorPickerDialog.OnColorPickedListener  {


    Spinner listaProduktów;
    Spinner listaJednostek;
    EditText ile;
    TextView W1;
    TextView W2;
    TextView W3;
    TextView W4;
    TextView W5;
    TextView W6;
    TextView W7;
    /**
     * Size of the selected unit as a multiple of the base unit gram or mll; onItemSelected sets it
     * before calling wylicz or wylicz2.
     */
    double jedn;
    /**
     * Amount parsed from the text field on each recalculation.
     */
    double ilosc;
    /**
     * Product factor read from the Wskazniki array at the selected product position. wylicz
     * multiplies grams by it to get volume, and wylicz2 divides volume by it to get grams.
     */
    double wskaznik;
    /**
     * wynik1 to wynik7 hold, in order, the amount in kg, gram, litr, mll, szkl, lyzka and
     * lyzeczka; zaokr_i_ustaw_wynik writes them into W1 to W7.
     */
    double wynik1;
    double wynik2;
    double wynik3;
    double wynik4;
    double wynik5;
    double wynik6;
    double wynik7;
    /**
     * Unit sizes relative to the base units gram and mll (both 1). Each result is (amount in base
     * units) divided by the target unit's size.
     */
    double kg = 1000;
    double gram = 1;
    double litr = 1000;
    double mll = 1;
    double szkl = 250;
    double lyzka = 15;
    double lyzeczka = 5;
    ArrayAdapter<CharSequence> adapter;
    ArrayAdapter<CharSequence> adapter2;
    NumberFormat nf;
    NumberFormat nf2;
    AdView layAd;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private String mActivityTitle;
    private NavigationView mDrawer;
    Toolbar toolbar;
    private ArrayAdapter<String> mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onActivityCreateSetTheme(this);

        // The stored theme key defaults to "1" when the preference has never been written;
        // colorPicked stores the same keys.
        String motyw = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("theme", "1");

        // setTheme has to run before setContentView so that the layout is inflated with the chosen
        // style. A key outside "1" to "8" leaves the theme unchanged.
        if(motyw.equals("1"))setTheme(R.style.AppTheme);
        else if(motyw.equals("2"))setTheme(R.style.AppTheme2);
        else if(motyw.equals("3"))setTheme(R.style.AppTheme3);
        else if(motyw.equals("4"))setTheme(R.style.AppTheme4);
        else if(motyw.equals("5"))setTheme(R.style.AppTheme5);
        else if(motyw.equals("6"))setTheme(R.style.AppTheme6);
        else if(motyw.equals("7"))setTheme(R.style.AppTheme7);
        else if(motyw.equals("8"))setTheme(R.style.AppTheme8);

        setContentView(R.layout.activity_kalkulator_kuchenny);

        listaProduktów = findViewById(R.id.spinner1);
        listaJednostek = findViewById(R.id.spinner2);
        ile = findViewById(R.id.etIle);

        W1 = findViewById(R.id.tvWynik1);
        W2 = findViewById(R.id.tvWynik2);
        W3 = findViewById(R.id.tvWynik3);
        W4 = findViewById(R.id.tvWynik4);
        W5 = findViewById(R.id.tvWynik5);
        W6 = findViewById(R.id.tvWynik6);
        W7 = findViewById(R.id.tvWynik7);
        // Opens the soft keyboard and focuses the amount field, so the user can type as soon as
        // the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ile.requestFocus();

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mActivityTitle = getResources().getString(R.string.app_name);
        // setupDrawer creates mDrawerToggle, which onPostCreate and onConfigurationChanged later
        // use, so this call must stay in onCreate.
        setupDrawer();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        mDrawer = findViewById(R.id.navigation_view);
        // Item navi1 opens the colour picker, and the other items open store listings through
        // market URIs. Every branch closes the drawer afterwards.
        mDrawer.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        int id = menuItem.getItemId();

                        if(id == R.id.navi1){
                            ColorPickerDialog dialog = new ColorPickerDialog(KalkulatorKuchenny.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.show();
                            // The listener is attached after show(); the picked colour comes back
                            // to this activity in colorPicked.
                            dialog.setOnColorPickedListener(KalkulatorKuchenny.this);
                            mDrawerLayout.closeDrawers();
                        }

                        else if(id == R.id.navi2){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mg.kalkulatorkuchenny")));
                            mDrawerLayout.closeDrawers();
                        }

                        else if(id == R.id.navi3){
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://search?q=pub:ExampleDeveloper"));
                            startActivity(intent);
                            mDrawerLayout.closeDrawers();
                        }

                        else if(id == R.id.navi4){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mg.wydatki")));
                            mDrawerLayout.closeDrawers();
                        }

                        else if(id == R.id.navi5){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mg.licznikpaliwa")));
                            mDrawerLayout.closeDrawers();
                        }

                        else if(id == R.id.navi6){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mg.simplelicznik")));
                            mDrawerLayout.closeDrawers();
                        }
                        else if(id == R.id.navi7){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mg.listazakupy")));
                            mDrawerLayout.closeDrawers();
                        }
                        // Returns true for every item, including ids not matched above, so the
                        // selection always counts as handled.
                        return true;
                    }
                });

        // A null tint list makes the drawer show its menu icons in their own colours instead of a
        // uniform tint.
        mDrawer.setItemIconTintList(null);

        // A banner ad is requested only when isOnline reports an active network.
        if (isOnline()) { //sprawdza czy jest połączenie z internetem
            layAd = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            layAd.loadAd(adRequest);

        } else {
            layAd = findViewById(R.id.adView);
            // With no network the ad view is set to GONE, so it takes no space in the layout.
            layAd.setVisibility(View.GONE);
        }

        // Both spinners are filled from string-array resources. Positions in the Produkty array
        // must line up with the Wskazniki array, which onItemSelected indexes by the same
        // position.
        adapter = ArrayAdapter.createFromResource(this, R.array.Produkty, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinnerwyglad);
        listaProduktów.setAdapter(adapter);

        adapter2 = ArrayAdapter.createFromResource(this, R.array.Jednostki, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(R.layout.spinnerwyglad);
        listaJednostek.setAdapter(adapter2);

        // Listeners are registered after the adapters are set, so the spinners' first selection
        // events reach onItemSelected with the data already in place.
        listaProduktów.setOnItemSelectedListener(this);
        listaJednostek.setOnItemSelectedListener(this);
        ile.addTextChangedListener(this);

        // Counts this launch and may show the rating dialog; see Rate.
        Rate.app_launched(this);

        // Paints the toolbar with the theme's primary colour. On Lollipop and later, the status
        // and navigation bars also get the matching dark colour, since those window methods need
        // API 21.
        if(motyw.equals("1")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.primary));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.primary_dark));
                getWindow().setStatusBarColor(getResources().getColor(R.color.primary_dark));
            }
        }
        else if(motyw.equals("2")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.primary2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.primary_dark2));
                getWindow().setStatusBarColor(getResources().getColor(R.color.primary_dark2));
            }
        }
        else if(motyw.equals("3")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.primary3));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.primary_dark3));
                getWindow().setStatusBarColor(getResources().getColor(R.color.primary_dark3));
            }
        }
        else if(motyw.equals("4")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.primary4));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.primary_dark4));
                getWindow().setStatusBarColor(getResources().getColor(R.color.primary_dark4));
            }
        }

        else if(motyw.equals("5")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.primary5));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.primary_dark5));
                getWindow().setStatusBarColor(getResources().getColor(R.color.primary_dark5));
            }
        }
        else if(motyw.equals("6")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.primary6));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.primary_dark6));
                getWindow().setStatusBarColor(getResources().getColor(R.color.primary_dark6));
            }
        }
        else if(motyw.equals("7")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.primary7));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.primary_dark7));
                getWindow().setStatusBarColor(getResources().getColor(R.color.primary_dark7));
            }
        }
        else if(motyw.equals("8")) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.primary8));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.primary_dark8));
                getWindow().setStatusBarColor(getResources().getColor(R.color.primary_dark8));
            }
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pozycja, long id) {
        switch(parent.getId()) {
            // A product change only updates wskaznik; the results are recomputed on the next unit
            // selection or text change.
            case R.id.spinner1:
                try{
                    // A parse failure or a position outside the array is caught and ignored, which
                    // leaves the previous wskaznik in place.
                    String[] wsk = getResources().getStringArray(R.array.Wskazniki);
                wskaznik = Double.parseDouble(wsk[pozycja]);
                // Re-binds the unit spinner to the same adapter after the product changes.
                adapter2.notifyDataSetChanged();
                listaJednostek.setAdapter(adapter2);
                }
                catch(Exception error){
                }
                break;
            // The unit position picks both the unit size and the formula. Positions 0 and 1 are
            // mass units and use wylicz; positions 2 to 5, and any higher one, are volume units
            // and use wylicz2.
            case R.id.spinner2:

                    try {
                    // An empty or non-numeric amount makes parseDouble throw; the catch below
                    // ignores it and leaves the shown results untouched.
                    if (pozycja == 0) {
                        jedn = kg;
                        wylicz();
                    } else if (pozycja == 1) {
                        jedn = gram;
                        wylicz();


                    } else if (pozycja == 2) {
                        jedn = litr;
                        wylicz2();
                    } else if (pozycja == 3) {
                        jedn = mll;
                        wylicz2();
                    } else if (pozycja == 4) {
                        jedn = szkl;
                        wylicz2();
                    } else if (pozycja == 5) {
                        jedn = lyzka;
                        wylicz2();
                    } else {
                        // Every position above 5 falls through to lyzeczka.
                        jedn = lyzeczka;
                        wylicz2();
                    }
                }
                catch(Exception e){
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Treats the input as mass. For example, 2 with kg selected (jedn 1000) and wskaznik 1.5 gives
     * 2000 g, so wynik1 = 2 and wynik2 = 2000. Scaled by the factor that is 3000 base volume
     * units, so wynik3 = 3, wynik4 = 3000, wynik5 = 12, wynik6 = 200 and wynik7 = 600.
     */
    private void wylicz(){
        ilosc = Double.parseDouble(ile.getText().toString());
        wynik1 = (ilosc * jedn) / kg;
        wynik2 = (ilosc * jedn) / gram;
        // The volume results multiply by wskaznik to turn grams into base volume units before
        // dividing by each unit's size.
        wynik3 = (ilosc * wskaznik * jedn) / litr;
        wynik4 = (ilosc * wskaznik * jedn) / mll;
        wynik5 = (ilosc * wskaznik * jedn) / szkl;
        wynik6 = (ilosc * wskaznik * jedn) / lyzka;
        wynik7 = (ilosc * wskaznik * jedn) / lyzeczka;
        zaokr_i_ustaw_wynik();
    }
    /**
     * Treats the input as volume and converts it to mass by dividing by wskaznik. For example, 1
     * with szkl selected (jedn 250) and wskaznik 1.25 gives wynik2 = 1 / 1.25 × 250 = 200 and
     * wynik1 = 0.2. The volume results are wynik4 = 250, wynik5 = 1, wynik6 ≈ 16.667 and wynik7 =
     * 50.
     */
    private void wylicz2(){

        ilosc = Double.parseDouble(ile.getText().toString());
        // Division binds left to right, so this is ilosc / wskaznik × jedn. A wskaznik of 0 yields
        // Infinity, not an exception.
        wynik1 = ((ilosc * 1) / wskaznik * jedn) / kg;
        wynik2 = ((ilosc * 1) / wskaznik * jedn) / gram;
        // Volume results skip the factor and only change units.
        wynik3 = (ilosc * jedn) / litr;
        wynik4 = (ilosc * jedn) / mll;
        wynik5 = (ilosc * jedn) / szkl;
        wynik6 = (ilosc * jedn) / lyzka;
        wynik7 = (ilosc * jedn) / lyzeczka;
        zaokr_i_ustaw_wynik();
    }
    @Override
    public void afterTextChanged(Editable s) {
        // Recalculates on every edit using the spinners' current state, so typing and spinner
        // changes lead to the same formulas.
        String sprawdzam = ile.getText().toString();
        // An empty string or a lone separator "." would make parseDouble throw, so the
        // recalculation is skipped for these.
        if (!sprawdzam.contentEquals("") && !sprawdzam.contentEquals(".")) {
            // Positions 0 and 1 of the unit spinner are the mass units, which matches the branches
            // in onItemSelected.
            if(listaJednostek.getFirstVisiblePosition() == 0 || listaJednostek.getFirstVisiblePosition() == 1 ) { wylicz(); }
            else {wylicz2();}
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Values are rounded to 3 decimals, then shown with exactly 2. A result whose 2-decimal text
     * ends in the locale's separator and "00" is shown without decimals instead, e.g. 2000,00
     * becomes 2000 (with grouping).
     */
    private  void zaokr_i_ustaw_wynik(){
        // Both formats are rebuilt on each call, so they follow the current default locale, the
        // same one DecimalFormatSymbols uses for the separator below.
        ustawieniaFormatuLiczb();
        ustawieniaFormatuLiczb2();
        // Multiplying by 1000, rounding to a long and dividing back keeps three decimals. For
        // example, 16.66666 becomes 16.667 and is then shown by nf as 16,67 or 16.67 depending on
        // the locale.
        wynik1 = Math.round(wynik1 * 1000.0) / 1000.0;
        wynik2 = Math.round(wynik2 * 1000.0) / 1000.0;
        wynik3 = Math.round(wynik3 * 1000.0) / 1000.0;
        wynik4 = Math.round(wynik4 * 1000.0) / 1000.0;
        wynik5 = Math.round(wynik5 * 1000.0) / 1000.0;
        wynik6 = Math.round(wynik6 * 1000.0) / 1000.0;
        wynik7 = Math.round(wynik7 * 1000.0) / 1000.0;
        // Built from the default-locale decimal separator so that it matches the suffix nf
        // produces. The last three characters always exist, since nf always prints two fraction
        // digits after a separator.
        String zera = DecimalFormatSymbols.getInstance().getDecimalSeparator() + "00";
        // A tiny value such as 0.004 also ends in the separator and "00" and is therefore shown as
        // 0.
        if(nf.format(wynik1).substring(nf.format(wynik1).length()-3).equals(zera)) { W1.setText("" + nf2.format(wynik1));}
        else{ W1.setText("" + nf.format(wynik1)); }
        if(nf.format(wynik2).substring(nf.format(wynik2).length()-3).equals(zera)) { W2.setText("" + nf2.format(wynik2));}
        else{ W2.setText("" + nf.format(wynik2)); }
        if(nf.format(wynik3).substring(nf.format(wynik3).length()-3).equals(zera)) { W3.setText("" + nf2.format(wynik3));}
        else{ W3.setText("" + nf.format(wynik3)); }
        if(nf.format(wynik4).substring(nf.format(wynik4).length()-3).equals(zera)) { W4.setText("" + nf2.format(wynik4));}
        else{ W4.setText("" + nf.format(wynik4)); }
        if(nf.format(wynik5).substring(nf.format(wynik5).length()-3).equals(zera)) { W5.setText("" + nf2.format(wynik5));}
        else{ W5.setText("" + nf.format(wynik5)); }
        if(nf.format(wynik6).substring(nf.format(wynik6).length()-3).equals(zera)) { W6.setText("" + nf2.format(wynik6));}
        else{ W6.setText("" + nf.format(wynik6)); }
        if(nf.format(wynik7).substring(nf.format(wynik7).length()-3).equals(zera)) { W7.setText("" + nf2.format(wynik7));}
        else{ W7.setText("" + nf.format(wynik7)); }
    }

    /**
     * The toggle ties the toolbar's home icon to the drawer. Both callbacks reset the title and
     * call invalidateOptionsMenu so the toolbar is redrawn.
     */
    private void setupDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {


            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle(mActivityTitle);
                invalidateOptionsMenu();
                // Hides the soft keyboard when the drawer opens, since the amount field keeps
                // focus behind it.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar().setTitle(mActivityTitle);
                invalidateOptionsMenu();}};
        // setDrawerListener lets the toggle receive the drawer's open and close events, which
        // drive the callbacks above and the icon state.
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle icon with the drawer state after any saved state has been restored,
        // which is why this runs in onPostCreate rather than onCreate.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes so the toggle can refresh its indicator.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void colorPicked(int color) {
        // Only the eight fixed colours below are recognised; any other colour does nothing. Each
        // match passes Utils.changeToTheme an index one less than the theme key it stores, and
        // commit writes the key synchronously, so onCreate reads the new value on its next run.
        if(color == Color.parseColor("#2196F3")) {Utils.changeToTheme(this, 0); SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); SharedPreferences.Editor editor=prefs.edit(); editor.putString("theme","1"); editor.commit();}
        else if(color == Color.parseColor("#E91E63")) {Utils.changeToTheme(this, 1); SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); SharedPreferences.Editor editor=prefs.edit(); editor.putString("theme","2"); editor.commit();}
        else if(color == Color.parseColor("#4CAF50")) {Utils.changeToTheme(this, 2); SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); SharedPreferences.Editor editor=prefs.edit(); editor.putString("theme","3"); editor.commit();}
        else if(color == Color.parseColor("#009688")) {Utils.changeToTheme(this, 3); SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); SharedPreferences.Editor editor=prefs.edit(); editor.putString("theme","4"); editor.commit();}
        else if(color == Color.parseColor("#795548")) {Utils.changeToTheme(this, 4); SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); SharedPreferences.Editor editor=prefs.edit(); editor.putString("theme","5"); editor.commit();}
        else if(color == Color.parseColor("#607D8B")) {Utils.changeToTheme(this, 5); SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); SharedPreferences.Editor editor=prefs.edit(); editor.putString("theme","6"); editor.commit();}
        else if(color == Color.parseColor("#FF5722")) {Utils.changeToTheme(this, 6); SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); SharedPreferences.Editor editor=prefs.edit(); editor.putString("theme","7"); editor.commit();}
        else if(color == Color.parseColor("#9C27B0")) {Utils.changeToTheme(this, 7); SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext()); SharedPreferences.Editor editor=prefs.edit(); editor.putString("theme","8"); editor.commit();}
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the activity when the drawer is
        // closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button opens the drawer; setDisplayHomeAsUpEnabled in onCreate is what
            // makes it appear.
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);}
    }

    /**
     * Keeps launch state in the "apprater" preferences. "dontshowagain" stops all counting, and
     * "launch_count" drives when the dialog appears, while the dialog's buttons rewrite both keys
     * through the editor passed in.
     */
    public static class Rate {

        /**
         * The dialog first appears on the sixth counted launch.
         */
        private final static int LAUNCHES_UNTIL_PROMPT = 6;
        private final static String APP_PNAME = "com.mg.kalkulatorkuchenny";

        public static void app_launched(Context mContext) {
            // Returning right away once "dontshowagain" is true also stops the launch counter from
            // growing.
            SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
            if (prefs.getBoolean("dontshowagain", false)) { return ; }

            SharedPreferences.Editor editor = prefs.edit();

            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // A stored 0 means no first-launch time has been saved yet, so the current time is
            // recorded.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            // Once the count reaches 6, the dialog is shown on this launch and on every later one
            // until a button resets the count or sets "dontshowagain".
            if(launch_count>=LAUNCHES_UNTIL_PROMPT){
                if (System.currentTimeMillis() >= date_firstLaunch) {
                    showRateDialog(mContext, editor);
                }
            }
            // The new count is committed here, right after show() returns; a later button click
            // then commits its own change through the same editor.
            editor.commit();
        }

        /**
         * Builds a vertical layout with a message and three buttons. Each button commits through
         * the given editor and then dismisses the dialog.
         */
        public static void showRateDialog(final Context mContext,final SharedPreferences.Editor editor) {
            final Dialog dialog = new Dialog(mContext);
            dialog.setTitle(R.string.ocen);

            LinearLayout ll = new LinearLayout(mContext);
            ll.setOrientation(LinearLayout.VERTICAL);

            TextView tv = new TextView(mContext);
            tv.setText(R.string.ocenap);
            tv.setPadding(50, 50, 50, 50);
            ll.addView(tv);

            Button b1 = new Button(mContext);
            b1.setText(R.string.ocena);
            b1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Rating opens the store page and sets "dontshowagain", which ends all future
                    // prompts.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                    dialog.dismiss();
                }
            });
            ll.addView(b1);

            Button b2 = new Button(mContext);
            b2.setText(R.string.pozniej);
            b2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removing the count restarts it at 1 on the next launch, so the dialog
                    // returns on the sixth launch after that.
                    editor.remove("launch_count");
                    editor.commit();
                    dialog.dismiss();
                }
            });
            ll.addView(b2);

            Button b3 = new Button(mContext);
            b3.setText(R.string.nieocen);
            b3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (editor != null) {

                        // Setting the count to -5 delays the next prompt. Later launches count -4,
                        // -3 and so on up to 6, so the dialog returns on the eleventh launch.
                        editor.putLong("launch_count", -5);
                        editor.commit();
                    }
                    dialog.dismiss();
                }
            });
            ll.addView(b3);

            dialog.setContentView(ll);
            dialog.show();
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active; that case and a disconnected
     * network both return false.
     */
    public boolean isOnline(){

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting also accepts a network that is still connecting.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Two fixed fraction digits with grouping; this is the default display format in
     * zaokr_i_ustaw_wynik.
     */
    private void ustawieniaFormatuLiczb(){
        nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        nf.setGroupingUsed(true);
    }
    /**
     * No fraction digits, used only when the two-digit text ends in the separator and "00". For
     * example, 2000 shows as 2,000 or 2 000 depending on the locale.
     */
    private void ustawieniaFormatuLiczb2(){
        nf2 = NumberFormat.getInstance();
        nf2.setMinimumFractionDigits(0);
        nf2.setMaximumFractionDigits(0);
        nf2.setGroupingUsed(true);
    }
}
