// Stand-in for sticky-headers-recyclerview's StickyHeadersLinearLayoutManager (library not served
// here): lays rows out as a plain vertical LinearLayoutManager; headers scroll with the rows and
// do not stick.
package com.jay.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter<?> & StickyHeaders>
        extends LinearLayoutManager {

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }
}
