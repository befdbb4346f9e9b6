package com.quaroto.usa.energy.old.threads.views.ui.main

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The mascot's speech line on the intro pages: a TextView that the intro fills page by page.
 */
class TypeWriter(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
