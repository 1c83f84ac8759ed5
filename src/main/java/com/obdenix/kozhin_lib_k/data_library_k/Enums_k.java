/*
 * Scroll gives each scrollable screen section a fixed int code from 0 to 6, read through get(),
 * which ScreenData_k uses as an array index.
 */
package com.obdenix.kozhin_lib_k.data_library_k;

public class Enums_k {
    public enum Scroll {
        general(0),
        tutorial(1),
        music_manager(2),
        assign_events(3),
        single_controller(4),
        music_controller(5),
        adv_ambient(6);

        private final int code;
        Scroll(int code) {
            this.code = code;
        }
        public int get() {
            return code;
        }
    }
}
