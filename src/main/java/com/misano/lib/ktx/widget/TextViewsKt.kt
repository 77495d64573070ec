package com.misano.lib.ktx.widget

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.TextView
import resources.AmountFormatter
import app.util.ConditionalUtils

/**
 * ## 功能描述
 * - 提供常用 widget TextView 扩展函数
 */

fun TextView.removeCompoundDrawables(
    vararg directions: Int
) {
    // Index order is start, top, end, bottom, matching the direction codes below.
    var startOfStart = compoundDrawablesRelative[0]
    var topOfStart = compoundDrawablesRelative[1]
    var endOfStart = compoundDrawablesRelative[2]
    var bottomOfStart = compoundDrawablesRelative[3]

    // With no directions given, all four drawables are removed; codes outside 0 to 3 are ignored.
    if (directions.isEmpty()) {
        startOfStart = null
        topOfStart = null
        endOfStart = null
        bottomOfStart = null
    } else {
        directions.forEach {
            when (it) {
                0 -> startOfStart = null
                1 -> topOfStart = null
                2 -> endOfStart = null
                3 -> bottomOfStart = null
            }
        }
    }

    setCompoundDrawablesRelativeWithIntrinsicBounds(
        startOfStart,
        topOfStart,
        endOfStart,
        bottomOfStart
    )
}

/**
 * Returns the EditText's text as a String, or null if there is none.
 */
fun EditText.getTextString(): String? {
    return text?.toString()
}

/** The EditText's text as a String, empty when there is none. */
val EditText.textString: String @JvmName("textString") get() = getTextString() ?: ""

/**
 * Sets the text style to bold or normal.
 *
 * @param isBold true to set bold, false for normal.
 */
fun TextView.setBold(isBold: Boolean) {
    setTypeface(
        null,
        ConditionalUtils.pickInt(
            isBold,
            Typeface.BOLD,
            Typeface.NORMAL
        )
    )
}

/**
 * Sets the provided text and moves the cursor to the end of the text.
 *
 * @param text The text to set.
 */
fun EditText.setTextAndCursorEnd(text: String?) {
    setText(text)
    // A null text puts the cursor at position zero.
    setSelection(text?.length ?: 0)
}

/**
 * 设置文本的左（start）、上、右（end）、下的 drawable，参数为 null 时保留原有 drawable。
 *
 * @param start 起始位置的 drawable，为 null 时保留原值。
 * @param top 顶部的 drawable，为 null 时保留原值。
 * @param end 结束位置的 drawable，为 null 时保留原值。
 * @param bottom 底部的 drawable，为 null 时保留原值。
 */
fun TextView.updateCompoundDrawables(
    start: Drawable?,
    top: Drawable?,
    end: Drawable?,
    bottom: Drawable?
) {
    // A null argument keeps the current drawable, so this call cannot remove one.
    this.setCompoundDrawablesRelativeWithIntrinsicBounds(
        start ?: this.compoundDrawablesRelative[0],
        top ?: this.compoundDrawablesRelative[1],
        end ?: this.compoundDrawablesRelative[2],
        bottom ?: this.compoundDrawablesRelative[3]
    )
}

/**
 * 设置文本的左（start）、上、右（end）、下的 drawable 资源。
 *
 * @param start 起始位置的 drawable 资源 ID，默认为 0。
 * @param top 顶部的 drawable 资源 ID，默认为 0。
 * @param end 结束位置的 drawable 资源 ID，默认为 0。
 * @param bottom 底部的 drawable 资源 ID，默认为 0。
 */
fun TextView.setCompoundDrawablesRes(
    start: Int? = 0,
    top: Int? = 0,
    end: Int? = 0,
    bottom: Int? = 0
) {
    this.updateCompoundDrawables(
        AmountFormatter.getDrawable(start, context),
        AmountFormatter.getDrawable(top, context),
        AmountFormatter.getDrawable(end, context),
        AmountFormatter.getDrawable(bottom, context)
    )
}
