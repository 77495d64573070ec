package com.yb.common.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.yb.basic.util.TimeUtil
import com.misano.lib.httpktx.util.HttpServerTimeUtil
import java.io.Serializable

/**
 * Room entity stored as one row per account; Serializable lets the whole record travel in a Bundle
 * or Intent. Every field has a default, so Kotlin also generates a no-argument constructor.
 */
@Entity
data class UserInfoBean(
    @PrimaryKey val accountId: Int = 0,
    val accountCode: String = "",           // 系统账号编号
    val headAvatar: String? = "", //用户头像
    val nickname: String = "",        //用户昵称
    val accessChannelCode:String = "",       //接入渠道标识
    val exclusiveInviteCode:String = "",     //邀请码
    val inviterAccountId: Int? = 0,     //邀请人账号id
    val registerTime:String = "",            //注册时间
    val isRegister:Int = 0,                  //是否是注册账号 0.否 1.是
    val isBindingWechatAccount:Int = 0,      //是否绑定微信账号 0：否 1：是
    val isBindingAlipayAccount:Int = 0,      //是否绑定支付宝账号 0：否 1: 是
    val isOnceLogout: Int = 0,               //是否注销过
    val randomId:String = "",                //随机ID
    val isLogout:Int = 0,                    //是否注销 0：否 1：是
    val userLevel:Int = 0,                   //用户等级
    val seriesLoginDay:Int = 0,              //连续登陆天数
    val signFlag:Int = 0,                    //每日签到 0：已签到 1：未签到
    val newWelfareFlag:Int = 0,              //新人福利 0：已领取 1：未领取
    val firstPreEcpm: Float = -1F,                //第一次视频eCpm
    val gold: Int = 0,                       //金币数量
    val redPacket: Int = 0,                  //当前红包数量
    val totalRightAnswer: Int = 0,           //答对题的总数
    val addictionFlag: Int = 0,              //防沉迷标识 0:正常 1:没实名 2:非法用户 （1和2均受限制）
    val totalVideoNum :Int= 0,               //视频累计观看个数
    val todayVideoNum :Int = 0,              //今日观看视频个数
    val dailyClockNum :Int= 0,               //用户每天打卡领取红包个数
    val bannedFlag :Int= 0,                  //禁封标识 0:不受限制  1：受限制
    val withdrawNum :Int = 0,                //用户提现次数
    val limitRemitFlag: Int = 0,             //是否受限提现,  0:否  1:是
    val updateTimestamp:Long =
        TimeUtil.getServerTime(HttpServerTimeUtil)//更新数据时间
) : Serializable
