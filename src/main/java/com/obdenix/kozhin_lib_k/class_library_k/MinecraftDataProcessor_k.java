/*
 * Client-side handlers and helpers. onScreenInit adds the library's settings button to title and
 * pause screens, and onResourceReload applies the configured pack-position rules through
 * forcePackPosition. The two lookup methods return registry ids for what the player is looking at
 * or holding. All of them read live state from Minecraft.getInstance() and the shared CONFIG, and
 * the lookups return null when there is nothing to report, telling the player in some of those
 * cases.
 */
package com.obdenix.kozhin_lib_k.class_library_k;

import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;
import com.obdenix.kozhin_lib_k.functions_k.ScreenUtils_k;
import com.obdenix.kozhin_lib_k.gui_library_k.TabsScreen_k;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.Painting;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
public class MinecraftDataProcessor_k {


    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {

        // The click handler opens the tabs screen with the current screen as its parent, and does
        // nothing when no screen is open. CONFIG values are read at every init, so config edits
        // apply to the next screen built.
        ScreenUtils_k.addTitleScreenButton(event, KozhinsLibrary_k.MOD_ID , (b)->{

            if(Minecraft.getInstance().screen!=null) {
                Minecraft.getInstance().setScreen(new TabsScreen_k(Minecraft.getInstance().screen, "Kozhin's API Settings"));
            }

        }, KozhinsLibrary_k.CONFIG.disableAPITitleButton , KozhinsLibrary_k.CONFIG.APITitleButtonAdd,KozhinsLibrary_k.CONFIG.disableAPIPauseButton,KozhinsLibrary_k.CONFIG.APIPauseButtonAdd, 0.0F);

    }


    @SubscribeEvent
    public static void onResourceReload(RegisterClientReloadListenersEvent event) {

        if (KozhinsLibrary_k.CONFIG.force_pack_position_list.isEmpty())
            return;

        // Copied so that dropping the example entry at index 0 leaves CONFIG's list untouched; a
        // list holding only the example therefore changes nothing.
        List<Pair<Pair<Integer, Boolean>, String>> packSettings = new ArrayList<>(KozhinsLibrary_k.CONFIG.force_pack_position_list);

        // the first entry is the example entry
        if (!packSettings.isEmpty()) {
            packSettings.remove(0);
        }

        for ( var pack_setting : packSettings ) {

            // Unpacks ((position, fromTop), id) into forcePackPosition's argument order of
            // position, id, fromTop.
            forcePackPosition(pack_setting.getFirst().getFirst(), pack_setting.getSecond(), pack_setting.getFirst().getSecond());

        }

    }


    /**
     * Moves an already selected pack to a new index in the selected list. With fromTop the index
     * counts back from the list size: for five packs, position 1 gives index 4 (the last) and
     * position 0 gives 5, which fails the range check. Without it, the position is the index
     * directly. Unknown ids and out-of-range indices are logged and leave the selection as is.
     */
    public static void forcePackPosition(int pack_pos_config, String packId , boolean isFromTop) {

        PackRepository repository = Minecraft.getInstance().getResourcePackRepository();
        List<String> selectedPacks = new ArrayList<>(repository.getSelectedIds());



        if (!selectedPacks.contains (packId )) {
            KozhinsLibrary_k.logger_k.SendToLoggerInfo("Invalid Pack Name: " + packId + "\nAvailable names for the selected packs list: "+ selectedPacks, ChatFormatting.YELLOW);
           return;
        }

        int target = isFromTop ? selectedPacks.size() - pack_pos_config : pack_pos_config;


        if (target < 0 || (selectedPacks.size() - 1) < target) {
            KozhinsLibrary_k.logger_k.SendToLoggerInfo("Invalid Pack Position Number at: " + pack_pos_config, ChatFormatting.YELLOW);
            return;
        }


        // Removing first shrinks the list by one, so any target from 0 to size-1 that passed the
        // check above is a valid insert index.
        selectedPacks.remove(packId);
        selectedPacks.add(target, packId);
        repository .setSelected(selectedPacks);
    }




    /**
     * Returns the block id for a block hit or the variant id for a painting hit. A miss messages
     * the player, while other entities or a missing player give null silently. A failure reading
     * the block state from the level is logged and returns null.
     */
    public static ResourceLocation getTargetBlockID() {
        Minecraft mc = Minecraft.getInstance();
        HitResult hitResult = mc.hitResult;
        if (hitResult == null || hitResult.getType() == HitResult.Type.MISS) {

            if(!(mc.player==null)){

                mc.player.sendSystemMessage(Component.literal("§cNo target found.").withStyle(ChatFormatting.RED));

            }

           return null;
        }


        if (!(mc.player==null)) {
            if(hitResult instanceof BlockHitResult particularHitResult) {
                BlockPos pos = particularHitResult.getBlockPos();
                BlockState state;

                try {
                    state = mc.player.level().getBlockState(pos);
                } catch (Exception e) {
                    KozhinsLibrary_k.logger_k.SendToLoggerInfo("Couldn't Get Current Level: to get block ID." , ChatFormatting.RED);
                    return null;
                }

                return ForgeRegistries.BLOCKS.getKey(state.getBlock());
            } else if(hitResult instanceof EntityHitResult particularHitResult) {
                Entity entity = particularHitResult.getEntity();

                if (entity instanceof Painting painting) {
                    return ForgeRegistries.PAINTING_VARIANTS.getKey(painting.getVariant().value());
                }
                return null;
            }
        }
       return null;
    }


    /**
     * Returns the main-hand item's registry id. With no player it returns null quietly, and an
     * empty hand also messages the player.
     */
    public static ResourceLocation getHeldItemID() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player==null) {
            return null;
        }
        ItemStack heldItemStack = mc.player.getMainHandItem();
        if (heldItemStack.isEmpty()) {
            mc.player.sendSystemMessage(Component.literal("§cNo item in hand.").withStyle(ChatFormatting.RED));
            return null;
        }


        return ForgeRegistries.ITEMS.getKey(heldItemStack.getItem());

    }

}
