/*
 * Models a statistics reply: an HttpResult.Head plus a body with an int status and an array of
 * AdInfo pairs of ad_id and virtual_status. The AdInfo used here is the class nested inside the
 * body, not the com.torvetra.virtual.net.bean.AdInfo of the request bean, because this file
 * imports no AdInfo.
 */
package torvetra;

import java.util.Arrays;
import com.torvetra.torvetra_private_space.crash.HttpResult;

public class OpenScreenAdsStatisticsResponseBean {
	private HttpResult.Head head;
	private OpenScreenAdsStatisticsBody body;

	public HttpResult.Head getHead() {
		return head;
	}

	public void setHead(HttpResult.Head head) {
		this.head = head;
	}

	public OpenScreenAdsStatisticsBody getBody() {
		return body;
	}

	public void setBody(OpenScreenAdsStatisticsBody body) {
		this.body = body;
	}

	public class OpenScreenAdsStatisticsBody {

		int status;
		AdInfo[] ad_info;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public AdInfo[] getAd_info() {
			return ad_info;
		}

		public void setAd_info(AdInfo[] ad_info) {
			this.ad_info = ad_info;
		}

		/**
		 * Nested two levels deep and non-static, so creating one with new needs an
		 * OpenScreenAdsStatisticsBody instance.
		 */
		public class AdInfo {
			int ad_id;

			int virtual_status;

			public int getAd_id() {
				return ad_id;
			}

			public void setAd_id(int ad_id) {
				this.ad_id = ad_id;
			}

			public int getVirtual_status() {
				return virtual_status;
			}

			public void setVirtual_status(int virtual_status) {
				this.virtual_status = virtual_status;
			}

			@Override
			public String toString() {
				return "AdInfo{" +
						"ad_id=" + ad_id +
						", virtual_status=" + virtual_status +
						'}';
			}
		}

		/**
		 * Arrays.toString prints each AdInfo via its own toString, or null when ad_info is unset.
		 */
		@Override
		public String toString() {
			return "Body{" +
					"status=" + status +
					", ad_info=" + Arrays.toString(ad_info) +
					'}';
		}
	}

	@Override
	public String toString() {
		return "OpenScreenAdsStatisticsResponseBean{" +
				"head=" + head +
				", body=" + body +
				'}';
	}
}
