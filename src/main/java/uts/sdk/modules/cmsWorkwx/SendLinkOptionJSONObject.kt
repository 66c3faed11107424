/*
 * Link-share fields as a JSON object; reading one before setting it throws.
 */
package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.UTSJSONObject

open class SendLinkOptionJSONObject(): UTSJSONObject() {
  open lateinit var thumbUrl: String
  open lateinit var webpageUrl: String
  open lateinit var title: String
  open lateinit var desc: String
  
}
