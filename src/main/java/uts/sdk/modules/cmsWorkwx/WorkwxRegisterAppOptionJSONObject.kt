package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.UTSJSONObject

open class WorkwxRegisterAppOptionJSONObject(): UTSJSONObject() {
  // 接收企业微信回调的 scheme
  open lateinit var scheme: String
  // 企业 id
  open lateinit var corpid: String
  // 应用 id
  open lateinit var appid: String
  
}
