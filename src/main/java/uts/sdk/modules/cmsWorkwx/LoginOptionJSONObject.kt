/*
 * JSON-side login options that loginByJs wraps into a LoginOption; the lateinit callbacks must be
 * assigned before loginByJs reads them.
 */
package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class LoginOptionJSONObject(): UTSJSONObject() {
  // 授权时透传的 state
  open var state : String? = null
  // 授权成功回调
  open lateinit var success: UTSCallback
  // 授权失败回调
  open lateinit var fail: UTSCallback
  
}
