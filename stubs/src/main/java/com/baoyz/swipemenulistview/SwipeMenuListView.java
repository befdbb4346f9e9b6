// Stand-in for SwipeMenuListView (library not served here): a plain ListView that draws no swipe
// menus. performMenuItemClick stands for the user swiping a row open and tapping one of its menu
// items: the row's menu is built through the creator and the click goes to the listener.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** index is the item's place in the menu; true keeps the menu open. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /**
     * Clicks menu item index of row position. Returns the listener's answer, or false when there
     * is no creator, no listener or no such item.
     */
    public boolean performMenuItemClick(int position, int index) {
        if (menuCreator == null || onMenuItemClickListener == null) {
            return false;
        }
        SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        if (index < 0 || index >= menu.getMenuItems().size()) {
            return false;
        }
        return onMenuItemClickListener.onMenuItemClick(position, menu, index);
    }
}
