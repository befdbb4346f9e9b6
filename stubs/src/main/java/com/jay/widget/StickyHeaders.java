// Stand-in for sticky-headers-recyclerview's StickyHeaders (library not served here): an adapter
// tells which positions are headers.
package com.jay.widget;

import android.view.View;

public interface StickyHeaders {
    boolean isStickyHeader(int position);

    interface ViewSetup {
        void setupStickyHeaderView(View stickyHeader);

        void teardownStickyHeaderView(View stickyHeader);
    }
}
