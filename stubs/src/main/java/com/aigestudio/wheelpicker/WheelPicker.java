// Stand-in for WheelPicker (library not served here): a View that holds its data list and selected
// position and draws nothing. Setting the position from code tells no one; selectByUser stands for
// the user turning the wheel and tells the OnItemSelectedListener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /** Until setData, the wheel holds placeholder data, which callers (WheelFragment) recognise by its text. */
    private List<?> data = new ArrayList<>(java.util.Collections.singletonList("AigeStudio"));
    private int currentItemPosition;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<?> getData() {
        return data;
    }

    /** A null list counts as empty. The selected position is kept within the new list. */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        currentItemPosition = clamp(currentItemPosition);
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    /** Selects position, kept within the data; the listener is not told. */
    public void setSelectedItemPosition(int position, boolean animated) {
        currentItemPosition = clamp(position);
    }

    /** The user turns the wheel to position: it is selected and the listener told. */
    public void selectByUser(int position) {
        currentItemPosition = clamp(position);
        if (onItemSelectedListener != null && !data.isEmpty()) {
            onItemSelectedListener.onItemSelected(this, data.get(currentItemPosition), currentItemPosition);
        }
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }
}
