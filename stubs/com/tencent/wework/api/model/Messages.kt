// Stand-in for the WeCom SDK's message and reply classes, with the fields that this plug-in fills.
package com.tencent.wework.api.model

open class WWBaseMessage {
  var appPkg: String? = null
  var appId: String? = null
  var agentId: String? = null
}

open class WWBaseRespMessage(var errCode: Int = 0)

open class WWMediaMessage : WWBaseMessage() {
  var title: String? = null
  var description: String? = null
}

class WWMediaText(var text: String? = null) : WWMediaMessage()

open class WWMediaFile : WWMediaMessage() {
  var fileName: String? = null
  var filePath: String? = null
}

class WWMediaImage : WWMediaFile()

class WWMediaVideo : WWMediaFile()

class WWMediaLink : WWMediaMessage() {
  var thumbUrl: String? = null
  var webpageUrl: String? = null
}

class WWMediaMiniProgram : WWMediaMessage() {
  var username: String? = null
  var path: String? = null
  var schema: String? = null
  var hdImageData: ByteArray? = null
}

class WWAuthMessage {
  class Req : WWBaseMessage() {
    var sch: String? = null
    var state: String? = null
  }

  class Resp(errCode: Int, var code: String?, var state: String?) : WWBaseRespMessage(errCode)
}
