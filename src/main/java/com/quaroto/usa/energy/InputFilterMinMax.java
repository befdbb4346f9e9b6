/*
 * Limits an edit field to numbers in a range by checking each edit against bounds that are parsed
 * from strings.
 */
package com.quaroto.usa.energy;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit when the resulting text is not a number within [min, max].
 */
public class InputFilterMinMax implements InputFilter {
    private final double min;
    private final double max;

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Rebuilds the text as it would read after the edit: with range 1 to 100, typing 5
            // after "12" gives "125", which is refused.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            double input = Double.parseDouble(result);
            if (input >= min && input <= max) return null;
        } catch (NumberFormatException ignored) {
        }
        // Returning "" drops only the inserted characters, so a deletion, whose source is empty,
        // always goes through.
        return "";
    }
}
