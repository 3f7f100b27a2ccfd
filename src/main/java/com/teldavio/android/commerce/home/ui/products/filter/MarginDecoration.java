/*
 * Gives every grid cell the same margin on all four sides. The 8dp value is converted to pixels
 * once, at construction.
 */
package com.teldavio.android.commerce.home.ui.products.filter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts an 8dp margin around every cell of the span demo grid. */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    public MarginDecoration(Context context) {
        // Density scales dp to pixels: at a density of 2.75, 8 × 2.75 = 22 px, and Math.round
        // makes it a whole pixel count.
        margin = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
