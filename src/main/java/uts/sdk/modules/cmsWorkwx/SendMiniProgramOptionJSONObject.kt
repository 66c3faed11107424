package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class SendMiniProgramOptionJSONObject(): UTSJSONObject() {
  // 小程序原始 id
  open lateinit var username: String
  open lateinit var desc: String
  open lateinit var title: String
  // 封面图片文件路径
  open lateinit var hdImageUrl: String
  // 小程序 page 路径
  open lateinit var path: String
  open var success: UTSCallback? = null
  open var fail: UTSCallback? = null
  
}
