package r4

import com.yb.red.bean.SuperRedInfo

/**
 * The super red packet's server requests, made by the app (SuperRedSdk calls them through the
 * config). Each answers null (or false) when the request failed.
 */
interface SuperRedApi {
    /** The packet of a scene; remark names which one. */
    suspend fun loadSuperRedInfo(sceneType: String, remark: String): SuperRedInfo?

    /** Reports that the packet's current step is done; answers the packet after it. */
    suspend fun updateStage(info: SuperRedInfo, remark: String): SuperRedInfo?

    /** Turns the packet's download task into a video task; answers the packet after it. */
    suspend fun changeFlag(info: SuperRedInfo, remark: String): SuperRedInfo?

    /** Receives the packet's reward. */
    suspend fun receiveReward(info: SuperRedInfo, remark: String): Boolean
}
