// Stand-in for the author's backup_manager_k mod: only its config, which the settings screen saves.
package com.obdenix.backup_manager_k;

public class BackupManagerMain {
    public static final Config CONFIG = new Config();

    public static class Config {
        public int saves;

        public void saveConfigs() {
            saves++;
        }
    }
}
