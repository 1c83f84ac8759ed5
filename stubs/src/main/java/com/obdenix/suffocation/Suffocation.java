// Stand-in for the author's suffocation mod: only its logger, whose flags the settings screen sets.
package com.obdenix.suffocation;

public class Suffocation {
    public static final FlagLogger LOGGER = new FlagLogger();

    public static class FlagLogger {
        public boolean isDebug;
        public boolean isInfo;
        public String modId = "";

        public void setFlags(boolean isDebug, boolean isInfo, String modId) {
            this.isDebug = isDebug;
            this.isInfo = isInfo;
            this.modId = modId;
        }
    }
}
