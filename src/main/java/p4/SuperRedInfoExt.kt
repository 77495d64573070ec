package p4

import com.yb.red.bean.SuperRedInfo
import com.yb.red.constant.SuperRedStage

/** A copy of this info at another stage. */
fun SuperRedInfo.withStage(stage: SuperRedStage): SuperRedInfo = copy(stage = stage)
