/*
 * Holds one two-option quiz question and tells which option is right by plain string equality with
 * rightAnswer.
 */
package com.yb.answer.bean

/**
 * 答题题目
 *
 * @param topicId        题目id
 * @param topic          题目
 * @param answerOne      第一个选项
 * @param answerTwo      第二个选项
 * @param rightAnswer    正确答案(与其中一个选项相同)
 * @param isForceVideoAd 答对后是否强制观看视频
 */
data class TopicVo(
    val topicId: Int = 0,
    val topic: String = "",
    val answerOne: String = "",
    val answerTwo: String = "",
    val rightAnswer: String = "",
    val isForceVideoAd: Boolean = false,
) {
    val isFirstCorrect: Boolean get() = isCorrectOption(answerOne)
    val isSecondCorrect: Boolean get() = isCorrectOption(answerTwo)

    /**
     * The match is exact and case-sensitive. When rightAnswer equals neither option, both flags
     * are false.
     */
    fun isCorrectOption(option: String) = option == rightAnswer
}
