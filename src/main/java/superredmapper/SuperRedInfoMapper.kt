package superredmapper

import com.prinotro.dtxjk.bean.SuperRedVo
import com.yb.red.bean.SuperRedInfo
import com.yb.red.constant.SuperRedStage

/** The server's super red packet (SuperRedVo) as the super red SDK's SuperRedInfo. */
object SuperRedInfoMapper {
    /**
     * sceneType is the scene the packet was asked for (the SDK sends it back with each request);
     * superRedSchedule is the stage number (0, 1, 2, -1 when received).
     */
    fun toSuperRedInfo(vo: SuperRedVo, sceneType: String, verifyProcess: Boolean): SuperRedInfo = SuperRedInfo(
        id = vo.superRedId,
        sceneType = sceneType,
        rewardNum = vo.superRedReward,
        stage = SuperRedStage.getEntries().firstOrNull { it.stage == vo.superRedSchedule } ?: SuperRedStage.VIDEO_AD,
        verifyProcess = verifyProcess,
        flag = vo.flag,
        requiredVideoNum = vo.requireSuperRedVideoNum,
        remainVideoNum = vo.remainVideoNum,
        allowConvertVideo = vo.allowConvertVideoFlag == 1
    )
}
