/*
 * Stand-in for the gdt ad network's video options. No video plays in the stand-in, so the options
 * are not kept.
 */
package com.qq.e.ads.cfg;

public class VideoOption {

	public static class Builder {
		public Builder setAutoPlayPolicy(int policy) {
			return this;
		}

		public Builder setAutoPlayMuted(boolean muted) {
			return this;
		}

		public Builder setDetailPageMuted(boolean muted) {
			return this;
		}

		public Builder setNeedProgressBar(boolean need) {
			return this;
		}

		public VideoOption build() {
			return new VideoOption();
		}
	}
}
