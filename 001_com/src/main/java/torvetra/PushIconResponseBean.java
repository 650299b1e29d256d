/*
 * Models a push-icon reply: an HttpResult.Head plus a PushIconBody holding a push_icon string, its
 * link, an int status and an array of PushIconInfo entries. Each PushIconInfo carries a name, an
 * int type and the icon and uninstall_icon strings. The outer class has no toString of its own, so
 * only the nested classes render their fields.
 */
package torvetra;

import java.util.Arrays;
import com.torvetra.torvetra_private_space.crash.HttpResult;

public class PushIconResponseBean {
	private HttpResult.Head head;
	private PushIconBody body;

	public HttpResult.Head getHead() {
		return head;
	}

	public void setHead(HttpResult.Head head) {
		this.head = head;
	}

	public PushIconBody getBody() {
		return body;
	}

	public void setBody(PushIconBody body) {
		this.body = body;
	}

	public class PushIconBody {
		/**
		 * Null until set; Arrays.toString in the body's toString prints null in that case.
		 */
		private PushIconInfo[] icons;
		private String push_icon;
		private String push_icon_link;
		private int status;

		public PushIconInfo[] getIcons() {
			return icons;
		}

		public void setIcons(PushIconInfo[] icons) {
			this.icons = icons;
		}

		public String getPush_icon() {
			return push_icon;
		}

		public void setPush_icon(String push_icon) {
			this.push_icon = push_icon;
		}

		public String getPush_icon_link() {
			return push_icon_link;
		}

		public void setPush_icon_link(String push_icon_link) {
			this.push_icon_link = push_icon_link;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}


		/**
		 * Non-static and nested inside the non-static PushIconBody, so building one with new needs
		 * a PushIconBody instance.
		 */
		public class PushIconInfo {
			private String icon;//未卸载图标
			private String name;
			private int type;
			private String uninstall_icon;//卸载后图标

			public String getIcon() {
				return icon;
			}

			public void setIcon(String icon) {
				this.icon = icon;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}

			public String getUninstall_icon() {
				return uninstall_icon;
			}

			public void setUninstall_icon(String uninstall_icon) {
				this.uninstall_icon = uninstall_icon;
			}

			@Override
			public String toString() {
				return "Icon{" +
						"icon='" + icon + '\'' +
						"uninstall_icon='" + uninstall_icon + '\'' +
						", name='" + name + '\'' +
						", type=" + type +
						'}';
			}
		}

		/**
		 * Arrays.toString renders each PushIconInfo through its own toString inside brackets.
		 */
		@Override
		public String toString() {
			return "Body{" +
					"icons=" + Arrays.toString(icons) +
					", push_icon='" + push_icon + '\'' +
					", push_icon_link='" + push_icon_link + '\'' +
					", status=" + status +
					'}';
		}
	}
}
