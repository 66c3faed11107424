/*
 * JSON-object form of the registration options; each field throws if read unset.
 */
package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.UTSJSONObject

open class WorkwxRegisterAppOptionJSONObject(): UTSJSONObject() {
  open lateinit var scheme: String
  open lateinit var corpid: String
  open lateinit var appid: String
  
}
