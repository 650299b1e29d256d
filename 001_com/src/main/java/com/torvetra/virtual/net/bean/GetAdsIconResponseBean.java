/*
 * Holds a response made of a Head and a Body. The Body carries a list of AdsIcon entries and an
 * int ads_strategy, and each AdsIcon gives icon_link, jump_link and position. Every level has
 * plain getters and setters, and each toString nests the output of the inner objects.
 */
package com.torvetra.virtual.net.bean;

import java.util.ArrayList;
import com.torvetra.torvetra_private_space.crash.HttpResult.Head;

public class GetAdsIconResponseBean {
	@Override
	public String toString() {
		return "GetAdsIconResponseBean{" +
				"head=" + head +
				", body=" + body +
				'}';
	}

	private Head head;
	private Body body;

	public Head getHead() {
		return head;
	}

	public void setHead(Head head) {
		this.head = head;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	/**
	 * Body and AdsIcon are inner classes, not static ones, so building one with new needs an
	 * enclosing instance, as in outer.new Body().
	 */
	public class Body {
		@Override
		public String toString() {
			return "Body{" +
					"ads_icon=" + ads_icon +
					", ads_strategy=" + ads_strategy +
					'}';
		}

		private ArrayList<AdsIcon> ads_icon;

		public ArrayList<AdsIcon> getAds_icon() {
			return ads_icon;
		}

		public void setAds_icon(ArrayList<AdsIcon> ads_icon) {
			this.ads_icon = ads_icon;
		}

		private int ads_strategy;

		public int getAds_strategy() {
			return ads_strategy;
		}

		public void setAds_strategy(int ads_strategy) {
			this.ads_strategy = ads_strategy;
		}

		public class AdsIcon {


			/**
			 * Strings are quoted and ints are not, so icon_link a, jump_link null and position 2
			 * print as AdsIcon{icon_link='a', jump_link='null', position=2}.
			 */
			@Override
			public String toString() {
				return "AdsIcon{" +
						"icon_link='" + icon_link + '\'' +
						", jump_link='" + jump_link + '\'' +
						", position=" + position +
						'}';
			}

			private String icon_link;
			private String jump_link;
			private int position;

			public String getIcon_link() {
				return icon_link;
			}

			public void setIcon_link(String icon_link) {
				this.icon_link = icon_link;
			}

			public String getJump_link() {
				return jump_link;
			}

			public void setJump_link(String jump_link) {
				this.jump_link = jump_link;
			}

			public int getPosition() {
				return position;
			}

			public void setPosition(int position) {
				this.position = position;
			}
		}
	}
}
