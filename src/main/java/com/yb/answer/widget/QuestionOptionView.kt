/*
 * Shows one answer option of a quiz question and switches its look between four states.
 * setOptionContent stores the option text and whether it is the right answer, then sets the start
 * state: FORCE_AD only when the option is both correct and flagged for a forced ad, otherwise
 * NORMAL. showResult later plays a sound and moves to CORRECT or MISTAKE based on that stored
 * flag. Every status change goes through the setter, which calls update to apply the enabled,
 * selected and visibility flags to the bound views.
 */
package com.yb.answer.widget

import android.content.Context
import android.util.AttributeSet
import com.yb.answer.R
import com.yb.answer.databinding.ViewQuestionOptionBinding
import com.yb.basic.base.BaseAppView
import com.yb.basic.ktx.hide
import com.yb.basic.ktx.show
import com.yb.common.util.SoundPlayerUtil

class QuestionOptionView(context: Context, attributeSet: AttributeSet?, defStyle: Int) : BaseAppView<ViewQuestionOptionBinding>(context, attributeSet, defStyle) {

    enum class OptionStatus {
        NORMAL, CORRECT, MISTAKE, FORCE_AD
    }

    /**
     * Set by setOptionContent and read only by showResult, so setOptionContent must run first;
     * until then it is false and showResult shows MISTAKE.
     */
    private var isCorrect: Boolean = false

    var status: OptionStatus = OptionStatus.NORMAL
        set(value) {
            field = value
            // Re-applies the view flags on every assignment, even when the new value equals the
            // old one.
            update()
        }

    var option: String = ""
        private set

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    private fun update() {
        when (status) {
            OptionStatus.NORMAL -> {
                binding.ivOptionBoard.isEnabled = true
                binding.ivOptionBoard.isSelected = false
                binding.tvOptionContent.isEnabled = true

                binding.groupForceAdReward.visibility = GONE
                binding.ivChosenResult.visibility = GONE
            }
            OptionStatus.CORRECT -> {
                binding.ivOptionBoard.isEnabled = false
                binding.ivOptionBoard.isSelected = true
                binding.tvOptionContent.isEnabled = false

                binding.groupForceAdReward.visibility = GONE
                binding.ivChosenResult.isSelected = true
                binding.ivChosenResult.visibility = VISIBLE
            }
            OptionStatus.MISTAKE -> {
                binding.ivOptionBoard.isEnabled = false
                binding.ivOptionBoard.isSelected = false
                binding.tvOptionContent.isEnabled = false

                binding.groupForceAdReward.visibility = GONE
                binding.ivChosenResult.isSelected = false
                binding.ivChosenResult.visibility = VISIBLE
            }
            OptionStatus.FORCE_AD -> {
                binding.ivOptionBoard.isEnabled = true
                binding.ivOptionBoard.isSelected = true
                binding.tvOptionContent.isEnabled = true

                binding.groupForceAdReward.visibility = VISIBLE
                binding.ivChosenResult.visibility = GONE
            }
        }
    }

    fun showResult() {
        if (isCorrect) {
            SoundPlayerUtil.playSound(context, R.raw.answer_correct)
            status = OptionStatus.CORRECT
        } else {
            SoundPlayerUtil.playSound(context, R.raw.answer_mistake)
            status = OptionStatus.MISTAKE
        }
        // Hides the force-ad animation in both outcomes, since setOptionContent may have shown it
        // for a FORCE_AD option.
        binding.ivForceAdAnim.hide()
    }

    fun setOptionContent(option: String, isCorrect: Boolean, isForceAd: Boolean) {
        this.option = option
        binding.tvOptionContent.text = option
        this.isCorrect = isCorrect
        when {
            // Example: isForceAd true with isCorrect false falls to the else branch, so a wrong
            // option never gets the FORCE_AD state.
            isForceAd && isCorrect -> {
                binding.ivForceAdAnim.show()

                status = OptionStatus.FORCE_AD
            }
            else -> {
                binding.ivForceAdAnim.hide()

                status = OptionStatus.NORMAL
            }
        }
    }

}
