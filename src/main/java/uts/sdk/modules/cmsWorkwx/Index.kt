/*
 * Wraps the wework Android API for a uni-app module. registerApp stores the config and creates the
 * shared IWWAPI in module-level vars. Every other entry point checks both, and whether the app is
 * installed, before it builds a message. That message carries this app's package name, with corpid
 * as appId and appid as agentId, and goes to iwwapi.sendMessage. Login and mini program sends pass
 * workWxHook as the result handler and keep their options in lastAuthOption or
 * lastMiniProgramOption, while the other sends only report whether they dispatched. The ByJs
 * functions turn JSON options into typed ones and delegate.
 */
package uts.sdk.modules.cmsWorkwx

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.wework.api.IWWAPI
import com.tencent.wework.api.WWAPIFactory
import com.tencent.wework.api.model.WWMediaFile
import com.tencent.wework.api.model.WWMediaImage
import com.tencent.wework.api.model.WWMediaLink
import com.tencent.wework.api.model.WWMediaMiniProgram
import com.tencent.wework.api.model.WWMediaText
import com.tencent.wework.api.model.WWMediaVideo
import io.dcloud.uts.UTSAndroid
import java.io.ByteArrayOutputStream

/**
 * Null until registerApp succeeds, and set back to null when registration fails.
 */
var iwwapi:IWWAPI? = null
/**
 * Each login that passes its checks overwrites this, so only the latest login's options are held.
 */
var lastAuthOption:LoginOption? = null
var lastMiniProgramOption:SendMiniProgramOption? = null
// 企业注册配置，包含3个字段
var workConf : WorkwxRegisterAppOption? = null
/**
 * One handler instance, shared by login and sendMiniProgram.
 */
var workWxHook = WorkWxHook();
val isInstalled = fun():Boolean {
  // 确保已经注册了APP，并且确保安装了企业微信，才返回true
  return workConf != null && iwwapi?.isWWAppInstalled() == true
}
/**
 * Returns false when the module is not registered or the app is missing; true only means openWWApp
 * was called.
 */
val openApp = fun():Boolean {
  if (workConf != null && iwwapi != null && isInstalled()) {
    iwwapi!!.openWWApp()
    return true
  }
  return false
}
val registerApp = fun(conf:WorkwxRegisterAppOption):Boolean{
  // A non-null iwwapi means registration already succeeded, so a second call keeps the first
  // config and returns true without registering again.
  if (iwwapi != null) {
    // 表示已注册了，不允许再注册
    return true
  }
    // workConf stays set even if registration fails; isInstalled still returns false then, because
    // iwwapi is null.
    workConf = conf
  // 注册前必须先创建
  WWAPIFactory.createWWAPI(UTSAndroid.getUniActivity())
  iwwapi = WWAPIFactory.createWWAPI(UTSAndroid.getUniActivity())
  // On failure iwwapi is cleared, so a later registerApp call can retry.
  return iwwapi!!.registerApp(conf.scheme).also { if (!it) iwwapi = null }
}
val login = fun(option:LoginOption){
  // A null state becomes an empty string, so fail and the request always receive a String.
  var state = option.state ?: ""
  // Error 1001 means not registered and 1002 means the app is not installed; both are reported
  // through fail at once, and nothing is sent.
  if (workConf == null || iwwapi == null) {
    option.fail(1001, "未先调用registerApp", state)
    return
  }
  if (!isInstalled()) {
    option.fail(1002, "未安装企业微信", state)
    return
  }
  // corpid goes to appId and appid goes to agentId, the same mapping that every send uses.
  var req = com.tencent.wework.api.model.WWAuthMessage.Req()
  req.sch = workConf!!.scheme
  req.appId = workConf!!.corpid
  req.agentId = workConf!!.appid
  req.state = state
  // The option is saved before sendMessage, and state is written back so the stored option holds
  // the defaulted, non-null value.
  lastAuthOption = option
  lastAuthOption!!.state = state
  iwwapi!!.sendMessage(req, workWxHook)
}
val sendText = fun(text:String):Boolean {
  // Returns false without sending when the module is unregistered or the app is not installed;
  // true means the message was passed to sendMessage, not that sharing finished.
  if (workConf == null || iwwapi == null || !isInstalled()) {
    return false
  }
  // WWMediaText 纯文本分享
  val mWWMediaText = WWMediaText(text)
  mWWMediaText.appPkg = UTSAndroid.getAppContext()!!.getPackageName()
  mWWMediaText.appId = workConf!!.corpid
  mWWMediaText.agentId = workConf!!.appid
  iwwapi!!.sendMessage(mWWMediaText)
  return true
}
val sendImage = fun(fileName: String, filePath: String):Boolean {
  if (workConf == null || iwwapi == null || !isInstalled()) {
    return false
  }
  // WWMediaImage 图片分享
  val file = WWMediaImage()
	file.fileName = fileName
	file.filePath = filePath
  file.appPkg = UTSAndroid.getAppContext()!!.getPackageName()
  file.appId = workConf!!.corpid
  file.agentId = workConf!!.appid
  iwwapi!!.sendMessage(file)
  return true
}
/**
 * Uses the same checks and field mapping as sendImage; only the message type differs.
 */
val sendVideo = fun(fileName:String, filePath:String):Boolean {
  if (workConf == null || iwwapi == null || !isInstalled()) {
    return false
  }
  // WWMediaVideo
  val file = WWMediaVideo()
  file.fileName = fileName
	file.filePath = filePath
  file.appPkg = UTSAndroid.getAppContext()!!.getPackageName()
  file.appId = workConf!!.corpid
  file.agentId = workConf!!.appid
  iwwapi!!.sendMessage(file)
  return true
}
/**
 * Uses the same checks and field mapping as sendImage and sendVideo, but with a WWMediaFile.
 */
val sendFile = fun(fileName:String, filePath:String):Boolean {
  if (workConf == null || iwwapi == null || !isInstalled()) {
    return false
  }
  // WWMediaFile 文件分享
  val file = WWMediaFile()
  file.fileName = fileName
	file.filePath = filePath
  file.appPkg = UTSAndroid.getAppContext()!!.getPackageName()
  file.appId = workConf!!.corpid
  file.agentId = workConf!!.appid
  iwwapi!!.sendMessage(file)
  return true
}
val sendLink = fun(conf:SendLinkOption):Boolean {
  if (workConf == null || iwwapi == null || !isInstalled()) {
    return false
  }
  // WWMediaLink 链接分享
  val mWWMediaLink = WWMediaLink()
  mWWMediaLink.thumbUrl = conf.thumbUrl
  mWWMediaLink.webpageUrl = conf.webpageUrl
  mWWMediaLink.title = conf.title
  mWWMediaLink.description = conf.desc
  mWWMediaLink.appPkg = UTSAndroid.getAppContext()!!.getPackageName()
  mWWMediaLink.appId = workConf!!.corpid
  mWWMediaLink.agentId = workConf!!.appid
  iwwapi!!.sendMessage(mWWMediaLink)
  return true
}
/**
 * Unlike the send functions, this reports errors through the optional fail callback (1001
 * unregistered, 1002 not installed) and returns nothing; with a null fail, failures are silent.
 */
val sendMiniProgram = fun(option:SendMiniProgramOption){
  if (workConf == null || iwwapi == null) {
    if (option.fail != null) {
      option.fail!!(1001, "未先调用registerApp")
    }
    return
  }
  if (!isInstalled()) {
    if (option.fail != null) {
      option.fail!!(1002, "未安装企业微信")
    }
    return
  }
  // The option is stored only after both checks pass, so a failed call leaves the previous option
  // in place.
  lastMiniProgramOption = option
  // WWMediaMiniProgram 分享小程序
  val mediaMiniProgram = WWMediaMiniProgram();
  // 小程序原始 id
  mediaMiniProgram.username = option.username;
  // 小程序标题
  mediaMiniProgram.title = option.title;
  // 小程序描述
  mediaMiniProgram.description = option.desc;
  // 小程序 page 路径
  mediaMiniProgram.path = option.path;
  // 小程序高清封面
  val thumb = BitmapFactory.decodeFile(option.hdImageUrl)
  // If decodeFile cannot read hdImageUrl, thumb is null, nothing is written, and hdImageData
  // becomes a zero-length array.
  val baos = ByteArrayOutputStream()
  // Quality 0 is the lowest JPEG quality, which gives the smallest output.
  thumb?.compress(Bitmap.CompressFormat.JPEG, 0, baos)
  mediaMiniProgram.hdImageData = baos.toByteArray()
  // 发送应用的包名
  mediaMiniProgram.appPkg = UTSAndroid.getAppContext()!!.getPackageName()
  // 企业 id
  mediaMiniProgram.appId = workConf!!.corpid
  // 应用 appid
  mediaMiniProgram.agentId = workConf!!.appid
  // 跳转小程序入口的监听指定 scheme
  mediaMiniProgram.schema = workConf!!.scheme
  // The result goes to workWxHook; this function never calls success itself.
  iwwapi!!.sendMessage(mediaMiniProgram, workWxHook)
}
fun isInstalledByJs():Boolean {
  return isInstalled()
}
fun openAppByJs():Boolean {
  return openApp()
}
/**
 * Builds the typed option in scheme, corpid, appid order.
 */
fun registerAppByJs(opt:WorkwxRegisterAppOptionJSONObject):Boolean {
  return registerApp(WorkwxRegisterAppOption(opt.scheme, opt.corpid, opt.appid))
}
fun loginByJs(opt:LoginOptionJSONObject) {
  // Wraps the JSON callbacks in typed lambdas; because success and fail are lateinit, reading
  // either one unset throws when the lambda runs.
  login(LoginOption(opt.state, fun(code:String, state:String) {
    opt.success.invoke(code, state)
  }, fun(code:Number, message:String, state:String) {
    opt.fail.invoke(code, message, state)
  }))
}
fun sendTextByJs(text:String):Boolean {
  return sendText(text)
}
fun sendImageByJs(fileName:String, filePath:String):Boolean {
  return sendImage(fileName, filePath)
}
fun sendVideoByJs(fileName:String, filePath:String):Boolean {
  return sendVideo(fileName, filePath)
}
fun sendFileByJs(fileName:String, filePath:String):Boolean {
  return sendFile(fileName, filePath)
}
fun sendLinkByJs(opt:SendLinkOptionJSONObject):Boolean {
  return sendLink(SendLinkOption(opt.thumbUrl, opt.webpageUrl, opt.title, opt.desc))
}
fun sendMiniProgramByJs(opt:SendMiniProgramOptionJSONObject) {
  // Unset JSON callbacks are skipped through the safe call.
  sendMiniProgram(SendMiniProgramOption(opt.username, opt.desc, opt.title, opt.hdImageUrl, opt.path, fun() {
    opt.success?.invoke()
  }, fun(code:Number, message:String) {
    opt.fail?.invoke(code, message)
  }))
}
