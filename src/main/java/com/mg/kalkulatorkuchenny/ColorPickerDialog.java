package com.mg.kalkulatorkuchenny;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Theme colour picker: the eight palette colours as swatches in two rows of four. A tap hands that
 * colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorPickedListener {
        void colorPicked(int color);
    }

    private static final int[] KOLORY = {R.color.primary, R.color.primary2, R.color.primary3, R.color.primary4,
            R.color.primary5, R.color.primary6, R.color.primary7, R.color.primary8};

    private OnColorPickedListener listener;

    public ColorPickerDialog(Context context) {
        super(context);
    }

    /**
     * The caller sets it after show(), so it is read only when a swatch is tapped.
     */
    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    /**
     * The content is built here, at show(), so that the caller's requestWindowFeature comes first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getContext().getResources().getDisplayMetrics().density;
        int odstep = (int) (8 * dp);
        LinearLayout uklad = new LinearLayout(getContext());
        uklad.setOrientation(LinearLayout.VERTICAL);
        uklad.setPadding(odstep, odstep, odstep, odstep);
        LinearLayout rzad = null;
        for (int i = 0; i < KOLORY.length; i++) {
            if (i % 4 == 0) {
                rzad = new LinearLayout(getContext());
                uklad.addView(rzad);
            }
            final int kolor = getContext().getResources().getColor(KOLORY[i]);
            View probka = new View(getContext());
            probka.setBackgroundColor(kolor);
            probka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.colorPicked(kolor);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp));
            lp.setMargins(odstep, odstep, odstep, odstep);
            rzad.addView(probka, lp);
        }
        setContentView(uklad);
    }
}
