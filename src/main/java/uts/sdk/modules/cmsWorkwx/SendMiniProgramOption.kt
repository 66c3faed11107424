/*
 * Typed mini-program share options: five required strings, plus optional callbacks where success
 * takes nothing and fail takes an error code and message.
 */
package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class SendMiniProgramOption (
  @JsonNotNull
   open var username:String,
  @JsonNotNull
   open var desc:String,
  @JsonNotNull
   open var title:String,
  @JsonNotNull
   open var hdImageUrl:String,
  @JsonNotNull
   open var path:String,
   open var success: (() -> Unit)? = null,
   open var fail: ((code:Number, message:String) -> Unit)? = null
): UTSObject() {
  
}
