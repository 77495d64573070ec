package com.prinotro.dtxjk.activity

import android.text.Editable
import android.text.TextWatcher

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

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@Router(path = "/app/feedback")
class FeedbackActivity : BaseAppActivity<ActivityFeedbackBinding>() {

    private val viewModel: FeedbackViewModel by viewModels()
    private val pictureAdapter: ImgAdapter by lazy {
        ImgAdapter().apply {
            getItemClickHelper().setOnItemClickListener { view, path, _ ->
                when (view.id) {
                    R.id.ivPictureDelete -> {
                        // Removes the item from the adapter at once; the view model's path list is
                        // updated separately and re-emits through picturePaths.
                        getDataHolder().removeData(path)
                        // Delete is only shown for non-empty paths, so path is expected to be
                        // non-null here.
                        viewModel.removePicture(path!!)
                    }

                    R.id.ivPictureAdd -> {
                        viewModel.requestStoragePermission(this@FeedbackActivity.activity)
                    }
                }
            }
        }
    }

    override val useDefaultSetting: Boolean = true

    override fun onFirstResume() {
        binding.tvCustomServiceQQ.text = getString(R.string.text_custom_service_qq, getGlobalConfigHelper().customServiceQQ)
    }

    override fun initListener() {
        // Collects for the whole activity lifecycle; every emission replaces the adapter's full
        // list.
        activity.lifecycleScope.launch {
            viewModel.picturePaths.collect {
                pictureAdapter.getDataHolder().setDataList(it)
            }
        }
        binding.ivSubmitOperation.setOnThrottledClickListener {
            // Content is read from the raw text while contact uses textString.
            viewModel.submitFeedback(activity, binding.etContent.text.toString(), binding.etContact.textString)
        }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Submit is enabled only while the content field holds at least one character.
                binding.ivSubmitOperation.isEnabled = s.isNullOrEmpty().not()
            }
        })
    }

    override fun initData() {
        binding.rvPicture.adapter = pictureAdapter
        // Starts disabled because no text change has fired yet for the empty field.
        binding.ivSubmitOperation.isEnabled = false
    }
}
