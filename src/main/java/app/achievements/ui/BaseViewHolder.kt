/*
 * Common holder type on which BaseGuruAdapter and its subclasses are built.
 */
package app.achievements.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
