/*
 * Holds every setting as a public mutable field that Gson reads from and writes to configs.json.
 * The initialisers double as defaults, both for a fresh file and for keys missing from an existing
 * one, because Gson builds the object through its no-arg constructor before filling in fields.
 */
package com.obdenix.kozhin_lib_k;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Config_k {

    public boolean isDebugLocal = false;
    public boolean isInfoLocal = true;
    public boolean isDebugGlobal = true;
    public boolean isInfoGlobal = true;

    public boolean disableTitleButtons = false;
    public boolean disablePauseButtons = false;

    public boolean disableAPITitleButton = false;
    public boolean disableAPIPauseButton = false;
    public int APITitleButtonAdd = 0;
    public int APIPauseButtonAdd = 0;

    public boolean placeButtonsInLeft= false;
    public int GlobalButtonsYOffset = 0;
    public int GlobalButtonsXOffset = 0;

    public boolean disableModUpdateChecker = false;
    public Map<String, Byte> warningMap = new HashMap<>();
    public Map<String,String> notifiedVersionMap = new HashMap<>();


    /**
     * Each entry is ((position, count-from-top flag), pack id). onResourceReload skips index 0, so
     * real entries go after this example.
     */
    public List<Pair<Pair<Integer, Boolean>, String>> force_pack_position_list = new ArrayList<>(List.of(
            Pair.of(
                    Pair.of(1, true),
                    "Example_Pack, name must match the pack name, " +
                            "the number is the position of the pack and the flag is to whether calculate from top or bottom for the position."
            )
    ));

}
