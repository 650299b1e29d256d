/*
 * Subclasses the share library's WBShareCallBackActivity without adding or overriding any members.
 */
package com.torvetra.torvetra_private_space;

import com.umeng.socialize.media.WBShareCallBackActivity;

public final class WBShareActivity extends WBShareCallBackActivity{
}
