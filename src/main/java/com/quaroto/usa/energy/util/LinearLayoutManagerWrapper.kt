package com.quaroto.usa.energy.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The layout manager of the product lists.
 */
class LinearLayoutManagerWrapper(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
