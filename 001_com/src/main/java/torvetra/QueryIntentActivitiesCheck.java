/*
 * Decides whether a queryIntentActivities call from a given package with a given Intent is
 * blocked. Fixed rules are applied in order, and the first match returns true.
 */
package torvetra;

import android.content.Intent;

public final class QueryIntentActivitiesCheck extends CallCheck {
	@Override
	public String getMethodName() {
		return "queryIntentActivities";
	}

	/**
	 * 
	 * @param tag
	 *            调用包名
	 * @param value
	 *            查询用的intent
	 * @return 是否拦截该查询
	 */
	@Override
	public boolean shouldBlock(String tag, Object value) {
		// A value that is not an Intent makes this cast throw ClassCastException before the null
		// check runs.
		Intent mValueAction = (Intent) value;
		//1. 空值不拦
		if (mValueAction == null || tag == null)
			return false;

		//2. 微信禁止打电话
		if (tag.equals("com.tencent.mm")) {

			if ("android.intent.action.DIAL".equals(mValueAction.getAction()))
				return true;

		}

		//3. 永远禁止
		if ("com.android.camera.action.CROP".equals(mValueAction.getAction())) {
			return true;
		}

		if ("android.media.action.IMAGE_CAPTURE".equals(mValueAction.getAction())) {

			return true;
		}

		//4. QQ 禁止安装包及非视频的本地文件
		if ("com.tencent.mobileqq".equals(tag)

			&& (("android.intent.action.INSTALL_PACKAGE".equals(mValueAction.getAction()))
			|| ("android.intent.action.VIEW".equals(mValueAction
				.getAction())
			&& "file".equals(mValueAction.getScheme())
			&& (mValueAction.getType() != null) && (!mValueAction.getType().contains("video"))) ||
			"application/vnd.android.package-archive".equals(mValueAction.getType()))) {
			// Reached only for one specific caller, in three cases: an install-package action; a
			// VIEW of a file: URI whose type is set and lacks "video"; or any Intent typed as an
			// APK archive. For example, a file VIEW with type video/mp4 passes, but one with
			// image/png is blocked. A null type does not trigger the file clause.
			return true;
		}
		//5. 宿主发起的、指向宿主自身的 mqqapi 跳转
		if (tag.equals(AppContext.getClient().getHostPackageName()) && mValueAction.getExtras() != null
			&& mValueAction.getExtras().containsKey("pkg_name")
			&& mValueAction.getData() != null
			&& AppContext.getClient().getHostPackageName()
			.equals(mValueAction.getExtras().get("pkg_name"))
			&& mValueAction.getData().toString().contains("mqqapi://")) {

			return true;
		}

		// Any query from the import app that reaches this point is blocked, whatever its Intent.
		if ("com.torvetra.importapp".equals(tag)) {
			return true;
		}

		// Every other combination of caller and Intent is allowed.
		return false;
	}
}
