package redinfo

/**
 * What common reads of a super red packet (com.yb.red.bean.SuperRedInfo, in the red module above
 * it): the packet's id. Red's SuperRedInfo implements it when red is built.
 */
interface SuperRedEntry {
    val id: Int
}
