/*
 * Runs the plug-in's JavaScript-facing calls under Robolectric and prints each result with the
 * intent it launched; WorkwxTest reuses the helpers. Globals are cleared first, and a faked reply
 * must directly follow the send it answers, since it copies that send's transaction id.
 */
package uts.sdk.modules.cmsWorkwx

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Looper
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.app.UNIF8E659B.wxapi.WXEntryActivity

// Plays the uni-app runtime and WeCom.
val app get() = RuntimeEnvironment.getApplication()

/**
 * Clears the plug-in's globals so each run starts unregistered; UTSAndroid here takes its app
 * context from the activity set on the next line.
 */
fun reset() {
  iwwapi = null; workConf = null; lastAuthOption = null; lastMiniProgramOption = null
  UTSAndroid.setUniActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
}

/**
 * Records each call as its name plus its arguments, so success("CODE", "s1") adds "success[CODE,
 * s1]".
 */
fun cb(calls: MutableList<String>, name: String) = object : UTSCallback() {
  override fun invoke(vararg args: Any?) = calls.add(name + args.toList())
}

/**
 * The scheme doubles as the broadcast action that reply() sends; corpid and appid show up as appId
 * and agentId in sent messages.
 */
fun register() = registerAppByJs(WorkwxRegisterAppOptionJSONObject().apply { scheme = "wwauth1"; corpid = "ww1"; appid = "1000002" })

fun installWeCom() = with(shadowOf(app.packageManager)) {
  val main = ComponentName("com.tencent.wework", "com.tencent.wework.Main")
  addActivityIfNotPresent(main)
  addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

fun login(calls: MutableList<String>) =
  loginByJs(LoginOptionJSONObject().apply { state = "s1"; success = cb(calls, "success"); fail = cb(calls, "fail") })

fun miniProgram(calls: MutableList<String>) = sendMiniProgramByJs(SendMiniProgramOptionJSONObject().apply {
  username = "gh_1"; desc = "d"; title = "t"; path = "pages/index"; success = cb(calls, "success"); fail = cb(calls, "fail")
  hdImageUrl = File(app.cacheDir, "c.png").apply {
    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, outputStream())
  }.path
})

fun reply(errCode: Int, code: String? = null, state: String? = null) {
  // Reads the transaction of the latest launched intent without removing that intent, so sent()
  // can still print it.
  val intent = Intent("wwauth1").putExtra("errCode", errCode)
    .putExtra("transaction", shadowOf(app).peekNextStartedActivity().getStringExtra("transaction"))
  // With a state, the reply counts as a login reply; without one, it is a plain reply that goes to
  // the mini-program callbacks.
  if (state != null) intent.putExtra("code", code).putExtra("state", state)
  app.sendBroadcast(intent)
  // Runs the queued broadcast so the callbacks have fired by the time reply returns.
  shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Takes the latest launched intent off the list; a byte-array extra is replaced by its length to
 * keep the output short.
 */
fun sent() = shadowOf(app).nextStartedActivity.let { i ->
  "$i " + i.extras?.apply { getByteArray("hdImageData")?.let { putInt("hdImageData", it.size) } }
}

fun show(job: String, result: Any) = println("$job $result -> ${sent()}")

@RunWith(RobolectricTestRunner::class)
class WorkwxExample {
  @Test
  fun start() {
    reset()
    val calls = mutableListOf<String>()
    // Runs before registering and again before WeCom is installed, so calls shows both failure
    // codes.
    val loginAndSendText = { login(calls); println("login $calls, sendText ${sendTextByJs("hi")}"); calls.clear() }
    loginAndSendText()
    println("registerApp ${register()}")
    loginAndSendText()
    installWeCom()
    println("isInstalled ${isInstalledByJs()}")
    show("openApp", openAppByJs())
    login(calls); reply(0, "CODE", "s1"); show("login", calls)
    show("sendText", sendTextByJs("hi"))
    show("sendImage", sendImageByJs("a.png", "/p/a.png"))
    show("sendVideo", sendVideoByJs("a.mp4", "/p/a.mp4"))
    show("sendFile", sendFileByJs("a.pdf", "/p/a.pdf"))
    show("sendLink", sendLinkByJs(SendLinkOptionJSONObject().apply { thumbUrl = "t.png"; webpageUrl = "w"; title = "t"; desc = "d" }))
    calls.clear(); miniProgram(calls); reply(0); show("sendMiniProgram", calls)
    val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
    println("${entry.componentName.className} finishing ${entry.isFinishing}")
  }
}
