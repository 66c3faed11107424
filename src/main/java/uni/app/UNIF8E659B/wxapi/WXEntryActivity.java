/*
 * Subclasses AbsWXCallbackActivity without adding any members, so all of its behavior comes from
 * that parent.
 */
package uni.app.UNIF8E659B.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
