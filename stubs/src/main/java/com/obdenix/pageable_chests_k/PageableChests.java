// Stand-in for the author's pageable_chests_k mod: only its config, which the settings screen saves.
package com.obdenix.pageable_chests_k;

public class PageableChests {
    public static final Config INFINITE_CHESTS_CONFIG = new Config();

    public static class Config {
        public int saves;

        public void saveConfigs() {
            saves++;
        }
    }
}
