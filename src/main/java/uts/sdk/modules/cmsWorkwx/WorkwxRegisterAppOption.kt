package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The scheme receives WeCom's replies; corpid and appid go to each message's appId and agentId.
 */
open class WorkwxRegisterAppOption (
  @JsonNotNull
   open var scheme:String,
  @JsonNotNull
   open var corpid:String,
  @JsonNotNull
   open var appid:String
): UTSObject() {
  
}
