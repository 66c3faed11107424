/*
 * Link share parameters that sendLink copies into a WWMediaLink, with desc becoming its
 * description; all four fields are non-null strings.
 */
package uts.sdk.modules.cmsWorkwx

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class SendLinkOption (
  @JsonNotNull
   open var thumbUrl:String,
  @JsonNotNull
   open var  webpageUrl:String,
  @JsonNotNull
   open var  title:String,
  @JsonNotNull
   open var  desc:String
): UTSObject() {
  
}
