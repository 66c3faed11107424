/*
 * JSON-object form of the mini-program options; the five strings throw if read unset, while
 * success and fail may stay null.
 */
package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class SendMiniProgramOptionJSONObject(): UTSJSONObject() {
  open lateinit var username: String
  open lateinit var desc: String
  open lateinit var title: String
  open lateinit var hdImageUrl: String
  open lateinit var path: String
  open var success: UTSCallback? = null
  open var fail: UTSCallback? = null
  
}
