/*
 * Typed login options: an optional state plus required success and fail callbacks, and login calls
 * fail with a code, message and state.
 */
package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.UTSObject

open class LoginOption (
  open var state : String? = null,
  open var success: (code:String, state:String) -> Unit,
  open var fail: (code:Number, message:String, state: String) -> Unit
): UTSObject() {
  
}
