/*
 * Checks the plug-in's calls against the WeCom client used here. Each test starts registered with
 * WeCom installed, then checks return values, recorded callbacks and text from the launched
 * intent. It also checks the app shell's manifest entry, theme and resources.
 */
package uts.sdk.modules.cmsWorkwx

import android.content.ComponentName
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uni.app.UNIF8E659B.R
import uni.app.UNIF8E659B.wxapi.WXEntryActivity

@RunWith(RobolectricTestRunner::class)
class WorkwxTest {
  private val calls = mutableListOf<String>()

  /**
   * reset comes first so no state leaks in from an earlier test.
   */
  @Before fun setUp() { reset(); assertTrue(register()); installWeCom() }

  /**
   * All parts are checked against one popped intent, so each send must be followed by exactly one
   * assertSent.
   */
  private fun assertSent(vararg parts: String) = sent().let { s -> parts.forEach { assertTrue(s, s.contains(it)) } }

  @Test fun registerAppAndIsInstalled() {
    assertTrue(isInstalledByJs())
    reset()
    // After reset, WeCom is still in the package manager, yet the check reports false without
    // registration.
    assertFalse(isInstalledByJs())
  }

  @Test fun openApp() {
    assertTrue(openAppByJs())
    assertSent("cmp=com.tencent.wework/.Main")
  }

  @Test fun login() {
    login(calls); reply(0, "CODE", "s1")
    assertEquals(listOf("success[CODE, s1]"), calls)
    assertSent("sch=wwauth1", "state=s1", "agentId=1000002")
  }

  @Test fun sends() {
    // appPkg is the app's own package, and appId is the corpid.
    assertTrue(sendTextByJs("hi")); assertSent("text=hi", "appPkg=uni.app.UNIF8E659B", "appId=ww1")
    assertTrue(sendImageByJs("a.png", "/a.png")); assertSent("WWMediaImage", "filePath=/a.png")
    assertTrue(sendVideoByJs("a.mp4", "/a.mp4")); assertSent("WWMediaVideo", "fileName=a.mp4")
    assertTrue(sendFileByJs("a.pdf", "/a.pdf")); assertSent("WWMediaFile", "fileName=a.pdf")
    assertTrue(sendLinkByJs(SendLinkOptionJSONObject().apply { thumbUrl = "t.png"; webpageUrl = "w"; title = "t"; desc = "d" }))
    assertSent("thumbUrl=t.png", "description=d")
    reset()
    assertFalse(sendTextByJs("hi") || sendImageByJs("a", "b") || sendVideoByJs("a", "b") || sendFileByJs("a", "b"))
  }

  @Test fun sendMiniProgram() {
    miniProgram(calls); reply(0)
    assertEquals(listOf("success[]"), calls)
    assertSent("username=gh_1", "schema=wwauth1", "hdImageData=")
  }

  @Test fun failures() {
    // reply(7, state = "x") is a login reply (fail with s1, the request's state), while reply(8)
    // is a plain one (fail without a state). After that, unregistered calls give 1001 and, once
    // WeCom is removed, 1002.
    login(calls); reply(7, state = "x"); miniProgram(calls); reply(8)
    reset(); login(calls); miniProgram(calls)
    register(); shadowOf(app.packageManager).removePackage("com.tencent.wework"); login(calls); miniProgram(calls)
    assertEquals(listOf("fail[7, 企业微信返回错误码 7, s1]", "fail[8, 企业微信返回错误码 8]", "fail[1001, 未先调用registerApp, s1]",
      "fail[1001, 未先调用registerApp]", "fail[1002, 未安装企业微信, s1]", "fail[1002, 未安装企业微信]"), calls)
  }

  @Test fun appShell() {
    val entry = app.packageManager.getActivityInfo(ComponentName(app, WXEntryActivity::class.java), 0)
    assertTrue(entry.exported && entry.theme == R.style.DCloudTranslucentTheme)
    assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().isFinishing)
    assertEquals("cms-workwx", app.getString(R.string.app_name))
    assertEquals(listOf("icon", "push", "DCloudActivityTheme"),
      listOf(R.drawable.icon, R.drawable.push, app.applicationInfo.theme).map(app.resources::getResourceEntryName))
  }
}
