package torvetra;

import android.content.Intent;

public final class QueryIntentActivitiesCheck extends CallCheck {
	@Override
	public String getMethodName() {
		return "queryIntentActivities";
	}

	/**
	 * 
	 * @param callerPackage
	 *            调用包名
	 * @param arg
	 *            查询用的intent
	 * @return 是否拦截该查询
	 */
	@Override
	public boolean shouldBlock(String callerPackage, Object arg) {
		// Rules are checked in order and the first match wins. A null intent or a null caller is
		// never blocked.
		Intent intent = (Intent) arg;
		//1. 空值不拦
		if (intent == null || callerPackage == null)
			return false;

		//2. 微信禁止打电话
		if (callerPackage.equals("com.tencent.mm")) {

			// Only the action is checked. The dial URI does not matter.
			if ("android.intent.action.DIAL".equals(intent.getAction()))
				return true;

		}

		//3. 永远禁止
		if ("com.android.camera.action.CROP".equals(intent.getAction())) {
			return true;
		}

		if ("android.media.action.IMAGE_CAPTURE".equals(intent.getAction())) {

			return true;
		}

		//4. QQ 禁止安装包及非视频的本地文件
		if ("com.tencent.mobileqq".equals(callerPackage)

			&& (("android.intent.action.INSTALL_PACKAGE".equals(intent.getAction()))
			|| ("android.intent.action.VIEW".equals(intent
				.getAction())
			&& "file".equals(intent.getScheme())
			&& (intent.getType() != null) && (!intent.getType().contains("video"))) ||
			"application/vnd.android.package-archive".equals(intent.getType()))) {
			return true;
		}
		//5. 宿主发起的、指向宿主自身的 mqqapi 跳转
		if (callerPackage.equals(AppContext.getClient().getHostPackageName()) && intent.getExtras() != null
			&& intent.getExtras().containsKey("pkg_name")
			&& intent.getData() != null
			&& AppContext.getClient().getHostPackageName()
			.equals(intent.getExtras().get("pkg_name"))
			&& intent.getData().toString().contains("mqqapi://")) {

			return true;
		}

		// Every query from the import app is blocked, whatever the intent.
		if ("com.torvetra.importapp".equals(callerPackage)) {
			return true;
		}

		return false;
	}
}
