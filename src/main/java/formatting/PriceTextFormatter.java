package formatting;

import android.widget.TextView;

/** Shows a prefix followed by a whole amount, e.g. "Rs. " and 499 as "Rs. 499". */
public final class PriceTextFormatter {
    private PriceTextFormatter() {
    }

    public static void appendAndSetText(StringBuilder prefix, int amount, TextView view) {
        view.setText(prefix.append(amount).toString());
    }
}
