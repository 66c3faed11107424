// Stand-in for the uni-app runtime's UTS classes that this plug-in uses; the runtime itself is no
// program here, so whoever plays it sets the current activity.
package io.dcloud.uts

import android.app.Activity
import android.content.Context

object UTSAndroid {
  private var activity: Activity? = null
  fun setUniActivity(activity: Activity?) { this.activity = activity }
  fun getUniActivity(): Activity? = activity
  fun getAppContext(): Context? = activity?.applicationContext
}

open class UTSObject

open class UTSJSONObject

abstract class UTSCallback {
  abstract operator fun invoke(vararg args: Any?): Any?
}

annotation class JsonNotNull
