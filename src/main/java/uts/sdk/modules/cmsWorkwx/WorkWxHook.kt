/*
 * Passes error code 0 to success and any other code to fail, with a message that ends in that
 * code; when no option is pending, the reply is dropped.
 */
package uts.sdk.modules.cmsWorkwx

import com.tencent.wework.api.IWWAPIEventHandler
import com.tencent.wework.api.model.WWAuthMessage
import com.tencent.wework.api.model.WWBaseRespMessage

/**
 * Hands WeCom's replies on: a login reply to lastAuthOption, any other to lastMiniProgramOption.
 */
open class WorkWxHook(): IWWAPIEventHandler {
  override fun handleResp(resp: WWBaseRespMessage) {
    val message = "企业微信返回错误码 " + resp.errCode
    if (resp is WWAuthMessage.Resp) {
      val option = lastAuthOption ?: return
      if (resp.errCode == 0) {
        // The state comes from the request, not the reply: a reply carrying state "x" still
        // reports "s1".
        option.success(resp.code ?: "", option.state ?: "")
      } else {
        option.fail(resp.errCode, message, option.state ?: "")
      }
      return
    }
    val option = lastMiniProgramOption ?: return
    if (resp.errCode == 0) {
      option.success?.invoke()
    } else {
      option.fail?.invoke(resp.errCode, message)
    }
  }
}
