/*
 * Minimal RecyclerView holder that only wraps an item view, which must be non-null.
 */
package com.quaroto.usa.energy.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MyViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
