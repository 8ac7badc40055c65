// Stand-in for the Bigo Ads SDK (sg.bigo.ads.api): names the slot a native ad is loaded for.
package sg.bigo.ads.api;

public class NativeAdRequest {
    private final String slotId;

    private NativeAdRequest(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(slotId);
        }
    }
}
