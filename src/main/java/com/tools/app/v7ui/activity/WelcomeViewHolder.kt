/*
 * Plain holder that wraps the welcome TextView and adds no fields or binding logic.
 */
package com.tools.app.v7ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class WelcomeViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
