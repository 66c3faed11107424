// Stand-in for the uni-app runtime's WeChat callback activity: a plain Activity that finishes once created.
package io.dcloud.share.mm

import android.app.Activity
import android.os.Bundle

open class AbsWXCallbackActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    finish()
  }
}
