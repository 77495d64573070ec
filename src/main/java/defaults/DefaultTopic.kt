package defaults

import com.yb.answer.bean.TopicVo

/** 默认题目(无数据) */
val defaultTopic = TopicVo()
