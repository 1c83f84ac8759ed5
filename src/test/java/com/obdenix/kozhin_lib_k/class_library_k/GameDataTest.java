/*
 * Writes a configs.json whose force_pack_position_list moves three local packs, names one that
 * does not exist and lists one pack twice, then starts the game and checks the final pack order
 * and the warnings logged at start. Other tests step the client and server schedulers tick by tick
 * and read the looked-at target and the held item through MinecraftDataProcessor_k.
 */
package com.obdenix.kozhin_lib_k.class_library_k;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdenix.kozhin_lib_k.Game_k;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Resource pack order at start, tick schedulers, and the looked-at and held item ids. */
class GameDataTest {

    /**
     * The text returned by Game_k.start, which holds the resulting resource pack list.
     */
    static String started;
    static List<String> log;

    @BeforeAll
    static void startGameWithPacksAndOrder() throws Exception {
        // These folders make file/Alpha, file/Beta and file/Gamma real packs; file/Missing has no
        // folder.
        for (String pack : new String[]{"Alpha", "Beta", "Gamma"}) Files.createDirectories(Game_k.gameDir.resolve("resourcepacks/" + pack));
        Files.createDirectories(Game_k.api(""));
        // The file must exist before start, because the packs are ordered while the game starts;
        // each entry pairs a number and a flag with a pack name.
        Files.writeString(Game_k.api("configs.json"), "{\"force_pack_position_list\": ["
                + "{\"first\": {\"first\": 1, \"second\": true}, \"second\": \"Example_Pack\"},"
                + "{\"first\": {\"first\": 1, \"second\": true}, \"second\": \"file/Alpha\"},"
                + "{\"first\": {\"first\": 0, \"second\": false}, \"second\": \"file/Gamma\"},"
                + "{\"first\": {\"first\": 2, \"second\": true}, \"second\": \"file/Missing\"},"
                + "{\"first\": {\"first\": 0, \"second\": true}, \"second\": \"file/Beta\"},"
                + "{\"first\": {\"first\": 5, \"second\": false}, \"second\": \"file/Beta\"}]}");
        // Capture begins before start so the start-time warnings are recorded.
        log = Game_k.captureLog();
        started = Game_k.start();
    }

    @Test
    void packsMoveToTheirPositionsAndBadEntriesAreReported() {
        assertTrue(started.contains("Resource packs: [file/Gamma, vanilla, mod_resources, file/Beta, file/Alpha]"), started);
        // The Example_Pack entry gives no warning; only file/Missing and the two positions 0 and 5
        // do, in list order.
        List<String> reports = log.stream().filter(l -> l.startsWith("WARN") && l.contains("Pack")).toList();
        assertEquals(3, reports.size(), reports.toString());
        assertTrue(reports.get(0).contains("Invalid Pack Name: file/Missing"));
        assertTrue(reports.get(1).endsWith("Invalid Pack Position Number at: 0"));
        assertTrue(reports.get(2).endsWith("Invalid Pack Position Number at: 5"));
    }

    @Test
    void scheduledTasksRunAfterTheirTicksAtTheEndPhase() throws Exception {
        List<String> ran = new ArrayList<>();
        ClientScheduler_k.schedule(2, () -> ran.add("client"));
        Game_k.run("join");
        // The server task is scheduled after join and, while running, schedules another task with
        // 0 ticks.
        ServerScheduler_k.schedule(1, () -> {
            ran.add("server");
            ServerScheduler_k.schedule(0, () -> ran.add("server again"));
        });
        Game_k.run("tick 1");
        // After one tick only the 1-tick server task has run; the task it scheduled does not run
        // in the same pass.
        assertEquals(List.of("server"), ran);
        Game_k.run("tick 1");
        // On the second tick the 2-tick client task runs, and the nested server task runs after
        // it.
        assertEquals(List.of("server", "client", "server again"), ran);
        Game_k.run("tick 3");
        // Three more ticks add nothing, so each task runs once.
        assertEquals(3, ran.size());
    }

    @Test
    void lookedAtAndHeldIdsOrNullWithANotice() throws Exception {
        Game_k.run("join");
        Minecraft mc = Minecraft.getInstance();
        // After join the player looks at an iron ore block.
        assertEquals(ResourceLocation.parse("minecraft:iron_ore"), MinecraftDataProcessor_k.getTargetBlockID());
        mc.hitResult = new BlockHitResult(new BlockPos(5, 5, 5));
        assertEquals(ResourceLocation.parse("minecraft:air"), MinecraftDataProcessor_k.getTargetBlockID());
        // For a painting the id is its variant; "aztec" parses into the minecraft namespace.
        mc.hitResult = new EntityHitResult(new Painting(mc.player.level(), ForgeRegistries.PAINTING_VARIANTS.getValue(ResourceLocation.parse("aztec"))));
        assertEquals(ResourceLocation.parse("minecraft:aztec"), MinecraftDataProcessor_k.getTargetBlockID());
        mc.hitResult = new EntityHitResult(new Entity(mc.player.level()));
        assertNull(MinecraftDataProcessor_k.getTargetBlockID());
        mc.hitResult = BlockHitResult.miss(new BlockPos(0, 0, 0));
        assertNull(MinecraftDataProcessor_k.getTargetBlockID());
        // A null result puts a notice in chat, which ends the current frame.
        assertTrue(Game_k.run().endsWith("chat: §cNo target found.\n"));

        assertEquals(ResourceLocation.parse("minecraft:iron_sword"), MinecraftDataProcessor_k.getHeldItemID());
        // Slot 4 holds nothing, so the id is null and a chat notice follows.
        mc.player.getInventory().selected = 4;
        assertNull(MinecraftDataProcessor_k.getHeldItemID());
        assertTrue(Game_k.run().endsWith("chat: §cNo item in hand.\n"));
    }
}
