/*
 * Binds one feedback picture slot. A null or empty path shows the add icon with no image. Any
 * other path loads that file into the picture view and shows the delete icon instead. Both icons
 * report taps through the adapter's click helper as child clicks carrying the bound position, and
 * the activity's listener tells them apart by view id.
 */
package com.prinotro.dtxjk.activity

import android.view.ViewGroup

import androidx.constraintlayout.utils.widget.ImageFilterView

import coil.load

import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.ItemFeedbackImgBinding
import com.yb.basic.base.BaseAppViewHolder
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.library.view.XMAutoHeightImageView

import java.io.File

internal class ImgViewHolder(parent: ViewGroup) : BaseAppViewHolder<String, ItemFeedbackImgBinding>(parent, R.layout.item_feedback_img) {

    override fun onBindData(picturePath: String?, position: Int) {
        if (picturePath.isNullOrEmpty()) {
            binding.ivPicture.setImageDrawable(null)
            binding.ivPictureAdd.visibility = ImageFilterView.VISIBLE
            binding.ivPictureDelete.visibility = XMAutoHeightImageView.GONE
        } else {
            binding.ivPicture.load(File(picturePath))
            binding.ivPictureAdd.visibility = ImageFilterView.GONE
            binding.ivPictureDelete.visibility = XMAutoHeightImageView.VISIBLE
        }
        // The listeners are set again on every bind, so the position they capture matches the item
        // now shown in this recycled holder.
        binding.ivPictureAdd.setOnThrottledClickListener {
            adapter.getClickHelper().dispatchChildClick(it, position)
        }
        binding.ivPictureDelete.setOnThrottledClickListener {
            adapter.getClickHelper().dispatchChildClick(it, position)
        }
    }
}
