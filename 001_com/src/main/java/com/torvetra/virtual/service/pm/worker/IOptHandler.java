/*
 * Declares the pre-opt request and its single message code, PRE_OPT, sent as what 0.
 */
package com.torvetra.virtual.service.pm.worker;

public interface IOptHandler {

	void preOpt(String pkgName);

	void preOpt(InstallerParams param);

	enum Opt {

		NONE(-1),
		PRE_OPT(0);

		private int value;

		Opt(int value) {
			this.value = value;
		}

		/**
		 * Only 0 maps to PRE_OPT; any other code gives NONE.
		 */
		public static Opt valueOf(int value) {
			switch (value) {
			case 0x0:
				return PRE_OPT;

			default:
				return NONE;
			}
		}

		public int value() {
			return value;
		}
	}

}
