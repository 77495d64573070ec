/*
 * Collects feedback text, contact details and pictures, then submits them through
 * FeedbackViewModel. The view model owns the picture list and emits it on pictureStateFlow, and
 * the adapter mirrors each emission. Add and delete taps come from the view holders as child
 * clicks and are forwarded to the view model. The submit button stays disabled until the content
 * field has text.
 */
package com.prinotro.dtxjk.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.didi.drouter.annotation.Router
import com.prinotro.dtxjk.R
import com.prinotro.dtxjk.databinding.ActivityFeedbackBinding
import com.prinotro.dtxjk.viewmodel.FeedbackViewModel
import com.yb.basic.base.BaseAppActivity
import com.yb.common.helper.getGlobalConfigHelper
import com.misano.lib.ktx.widget.setOnThrottledClickListener
import com.misano.lib.ktx.widget.textString
import contract.ItemClickListener

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@Router(path = "/app/feedback")
class FeedbackActivity : BaseAppActivity<ActivityFeedbackBinding>() {

    private val viewModel: FeedbackViewModel by viewModels()
    private val pictureAdapter: ImgAdapter by lazy {
        ImgAdapter().apply {
            getClickHelper().addListener(object : ItemClickListener {
              override fun onClick(view: View) = Unit
              override fun onChildClick(view: View, item: Any?, position: Int) {
                // The item is a picture path. The add slot carries a null or empty path, so delete
                // taps only come from slots that have a real path.
                val path = item as String?
                when (view.id) {
                    R.id.iv_picture_delete -> {
                        // The path is removed from the adapter right away and from the view
                        // model's list. The delete icon is shown only for non-empty paths, so the
                        // item is non-null here.
                        dataSource.remove(path)
                        viewModel.removePicture(path!!)
                    }

                    R.id.iv_picture_add -> {
                        viewModel.pickPicture(this@FeedbackActivity.activity)
                    }
                }
              }
            })
        }
    }

    override val useDefaultSetting: Boolean = true

    override fun onFirstResume() {
        binding.tvCustomServiceQQ.text = getString(R.string.text_custom_service_qq, getGlobalConfigHelper().getChannelName())
    }

    override fun initListener() {
        activity.lifecycleScope.launch {
            // Each emission replaces the adapter's whole list.
            viewModel.pictureStateFlow.collect {
                pictureAdapter.dataSource.setDataList(it)
            }
        }
        binding.ivSubmitOperation.setOnThrottledClickListener {
            viewModel.submitFeedback(activity, binding.etContent.text.toString(), binding.etContact.textString)
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A single character, even a space, enables submit, and clearing the field
                // disables it again.
                binding.ivSubmitOperation.isEnabled = s.isNullOrEmpty().not()
            }
        })
    }

    override fun initData() {
        binding.rvPicture.adapter = pictureAdapter
        // The button starts disabled because the watcher only runs on later edits.
        binding.ivSubmitOperation.isEnabled = false
    }
}
