/*
 * Typed options for registering with WeCom: URL scheme, corp id and app id, all required.
 */
package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class WorkwxRegisterAppOption (
  @JsonNotNull
   open var scheme:String,
  @JsonNotNull
   open var corpid:String,
  @JsonNotNull
   open var appid:String
): UTSObject() {
  
}
