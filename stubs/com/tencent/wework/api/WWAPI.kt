// Stand-in for the WeCom SDK's client: messages go to com.tencent.wework as activity intents, and
// replies come back as broadcasts to the registered scheme.
package com.tencent.wework.api

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import com.tencent.wework.api.model.WWAuthMessage
import com.tencent.wework.api.model.WWBaseMessage
import com.tencent.wework.api.model.WWBaseRespMessage

interface IWWAPIEventHandler {
  fun handleResp(resp: WWBaseRespMessage)
}

interface IWWAPI {
  fun registerApp(scheme: String): Boolean
  fun isWWAppInstalled(): Boolean
  fun openWWApp(): Boolean
  fun sendMessage(msg: WWBaseMessage, handler: IWWAPIEventHandler? = null): Boolean
}

object WWAPIFactory {
  const val WEWORK_PACKAGE = "com.tencent.wework"

  @JvmStatic
  fun createWWAPI(context: Context?): IWWAPI = WWAPIImpl(context!!.applicationContext)
}

private class WWAPIImpl(private val context: Context) : IWWAPI {
  private val pending = HashMap<String, IWWAPIEventHandler>()
  private var nextTransaction = 0

  override fun registerApp(scheme: String): Boolean {
    val receiver = object : BroadcastReceiver() {
      override fun onReceive(c: Context, intent: Intent) {
        val handler = pending.remove(intent.getStringExtra("transaction")) ?: return
        val errCode = intent.getIntExtra("errCode", 0)
        handler.handleResp(if (intent.hasExtra("code") || intent.hasExtra("state"))
          WWAuthMessage.Resp(errCode, intent.getStringExtra("code"), intent.getStringExtra("state"))
        else WWBaseRespMessage(errCode))
      }
    }
    context.registerReceiver(receiver, IntentFilter(scheme), Context.RECEIVER_EXPORTED)
    return true
  }

  override fun isWWAppInstalled(): Boolean = try {
    context.packageManager.getPackageInfo(WWAPIFactory.WEWORK_PACKAGE, 0)
    true
  } catch (e: PackageManager.NameNotFoundException) {
    false
  }

  override fun openWWApp(): Boolean =
    start(context.packageManager.getLaunchIntentForPackage(WWAPIFactory.WEWORK_PACKAGE) ?: return false)

  override fun sendMessage(msg: WWBaseMessage, handler: IWWAPIEventHandler?): Boolean {
    val transaction = (++nextTransaction).toString()
    val intent = Intent(Intent.ACTION_SEND).setPackage(WWAPIFactory.WEWORK_PACKAGE)
      .putExtra("type", msg.javaClass.simpleName).putExtra("transaction", transaction)
    var type: Class<*>? = msg.javaClass
    while (type != null && type != Any::class.java) {
      for (field in type.declaredFields) {
        field.isAccessible = true
        when (val value = field.get(msg)) {
          is String -> intent.putExtra(field.name, value)
          is ByteArray -> intent.putExtra(field.name, value)
        }
      }
      type = type.superclass
    }
    handler?.let { pending[transaction] = it }
    return start(intent)
  }

  private fun start(intent: Intent): Boolean = try {
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    true
  } catch (e: ActivityNotFoundException) {
    false
  }
}
