/*
 * Recycler adapter over strings that builds every row with ImgViewHolder and reports one more row
 * than it has data, limited to three.
 */
package com.prinotro.dtxjk.activity

import android.view.ViewGroup
import com.misano.library.adapter.BaseRecyclerAdapter
import com.misano.library.adapter.viewholder.base.BaseRecyclerViewHolder

class ImgAdapter : BaseRecyclerAdapter<String>() {
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<String> {
        return ImgViewHolder(parent)
    }

    override fun getItemCount(): Int {
        // For example, no data gives 1 row, two items give 3, and five items also give 3.
        return (super.getItemCount() + 1).coerceIn(1, 3)
    }

}
