package ktx

import com.yb.teenager.bean.AddictionVo

/** The server's verify answer: passwordFlag 1 means the password matched. */
fun AddictionVo.isPasswordCorrect(): Boolean = passwordFlag == 1
