/*
 * Shows a demo grid of 30 numbered items in three columns, with margins added by a decoration and
 * span widths that cycle so each row fills exactly.
 */
package com.teldavio.android.commerce.home.ui.products.filter;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldavio.android.commerce.R;

public class spannableGrid extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spannable_grid);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.spannable_recycler);
        recyclerView.addItemDecoration(new MarginDecoration(this));
        recyclerView.setHasFixedSize(true);
        final GridLayoutManager lm = new GridLayoutManager(this, 3);
        // Position 0 gets span 3 and fills a row alone; positions 1 and 2 get spans 2 and 1 and
        // share the next row; position 3 starts the cycle again.
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // span sizes repeat as 3, 2, 1
                return 3 - position % 3;
            }
        });
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(new NumberedAdapter(30));
    }
}
