// Stand-in for the game's client entry point. It starts one mod in the stand-in game as Forge does,
// then plays a player's part from commands read one a line on standard input, printing the frame of
// the open screen and the new chat lines after each:
//   click X Y | type TEXT | key CODE (256 Esc, 259 Backspace) | scroll X Y AMOUNT | pause | join
//   | tick N | quit
// Usage: java -jar stubs/target/stubs.jar [--gameDir DIR] MOD_JAR [OTHER_MOD_ID=VERSION ...]
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    private static int chatShown = 0;

    public static void main(String[] args) throws Exception {
        // Defaults to run here; the game's own entry point defaults --gameDir to the working
        // folder.
        Path gameDir = Path.of("run");
        Path modJar = null;
        List<String> otherMods = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[++i]);
            else if (args[i].contains("=")) otherMods.add(args[i]);
            else modJar = Path.of(args[i]);
        }
        if (modJar == null) {
            System.err.println("usage: java -jar stubs/target/stubs.jar [--gameDir DIR] MOD_JAR [OTHER_MOD_ID=VERSION ...]");
            System.exit(2);
        }
        ClassLoader loader = new URLClassLoader(new URL[]{modJar.toUri().toURL()}, Main.class.getClassLoader());
        System.out.print(start(gameDir, modJar, loader, otherMods));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("quit"); ) {
            if (!line.isBlank()) System.out.print("> " + line.strip() + "\n" + command(line.strip()));
        }
        System.exit(0);
    }

    /**
     * Starts the mod found at modLocation (a jar or a classes folder whose classes the loader
     * loads) in the game folder, and opens the title screen. Returns what the game prints.
     */
    public static String start(Path gameDir, Path modLocation, ClassLoader loader, List<String> otherMods) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        List<Class<?>> classes = new ArrayList<>();
        String toml;
        try (FileSystem jar = Files.isDirectory(modLocation) ? null : FileSystems.newFileSystem(modLocation)) {
            Path root = jar == null ? modLocation : jar.getPath("/");
            toml = Files.readString(root.resolve("META-INF/mods.toml"));
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    classes.add(Class.forName(name, false, loader));
                }
            }
        }
        // Only the first [[mods]] entry is read; Forge loads every mod that the file lists.
        String modId = tomlValue(toml, "modId");
        // The version is used as written; Forge replaces a ${file.jarVersion} placeholder with the
        // jar's Implementation-Version, which stays unreplaced here.
        String version = tomlValue(toml, "version");
        ModList.get().add(modId, version);
        for (String mod : otherMods) {
            String[] idAndVersion = mod.split("=", 2);
            ModList.get().add(idAndVersion[0], idAndVersion[1]);
        }

        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS).register(c);
            }
        }

        // Every pack in the resourcepacks folder is selected, in name order; the game selects only
        // the packs saved in its options file.
        List<String> packs = new ArrayList<>(List.of("vanilla", "mod_resources"));
        Path packDir = gameDir.resolve("resourcepacks");
        if (Files.isDirectory(packDir)) {
            try (Stream<Path> entries = Files.list(packDir)) {
                entries.map(p -> "file/" + p.getFileName()).sorted().forEach(packs::add);
            }
        }
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.getResourcePackRepository().setSelected(packs);
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterClientReloadListenersEvent());
        minecraft.setScreen(new TitleScreen());
        return "Loaded " + modId + " " + version + "\nResource packs: " + minecraft.getResourcePackRepository().getSelectedIds() + "\n" + frame();
    }

    private static String tomlValue(String toml, String key) {
        Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml.substring(toml.indexOf("[[mods]]")));
        if (!m.find()) throw new IllegalStateException("mods.toml has no " + key);
        return m.group(1);
    }

    /** Carries out one command as a player would and returns the frame printed after it. */
    public static String command(String line) throws InterruptedException {
        String[] words = line.split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        double[] n = words[0].equals("type") ? null : Arrays.stream(arg.trim().split(" +")).filter(w -> !w.isEmpty()).mapToDouble(Double::parseDouble).toArray();
        Minecraft mc = Minecraft.getInstance();
        switch (words[0]) {
            case "click" -> {
                if (mc.screen != null) mc.screen.mouseClicked(n[0], n[1], 0);
                if (mc.screen != null) mc.screen.mouseReleased(n[0], n[1], 0);
            }
            case "type" -> arg.chars().forEach(c -> {
                if (mc.screen != null) mc.screen.charTyped((char) c, 0);
            });
            case "key" -> {
                if (mc.screen != null) mc.screen.keyPressed((int) n[0], 0, 0);
            }
            case "scroll" -> {
                if (mc.screen != null) mc.screen.mouseScrolled(n[0], n[1], 0, n[2]);
            }
            case "pause" -> mc.setScreen(new PauseScreen());
            case "join" -> {
                joinWorld(mc);
                MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
            }
            case "tick" -> {
                for (int i = 0; i < n[0]; i++) {
                    mc.tick();
                    if (mc.player != null) {
                        // Server ticks are posted on this thread right after each client tick; in
                        // the game the integrated server posts them on its own thread.
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
                    }
                    Thread.sleep(50);
                }
            }
            default -> {
                return "unknown command: " + line + "\n";
            }
        }
        return frame();
    }

    /**
     * The player enters a small world: iron ore in front of them, a few stacks in the inventory,
     * armour and offhand, some with custom names. Menus close.
     */
    private static void joinWorld(Minecraft mc) {
        Level level = new Level();
        BlockPos ahead = new BlockPos(0, 64, 1);
        level.setBlockAndUpdate(ahead, ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse("iron_ore")).defaultBlockState());
        mc.player = new LocalPlayer(level);
        mc.hitResult = new BlockHitResult(ahead);
        List<ItemStack> items = mc.player.getInventory().items;
        items.set(0, stack("iron_sword", "Excalibur"));
        items.set(1, stack("apple", null));
        items.set(9, stack("diamond", "Shiny Rock"));
        mc.player.getInventory().armor.set(2, stack("iron_chestplate", "Old Plate"));
        mc.player.getInventory().offhand.set(0, stack("bread", "Lunch"));
        mc.setScreen(null);
    }

    private static ItemStack stack(String id, String customName) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id)));
        if (customName != null) stack.set(DataComponents.CUSTOM_NAME, Component.literal(customName));
        return stack;
    }

    /** The open screen as drawn, one line an item, then the chat lines not shown yet. */
    public static String frame() {
        Minecraft mc = Minecraft.getInstance();
        StringBuilder out = new StringBuilder();
        Screen screen = mc.screen;
        if (screen == null) {
            out.append("[in game, no screen]\n");
        } else {
            out.append("[").append(screen.getClass().getSimpleName()).append(" \"").append(screen.getTitle().getString()).append("\"]\n");
            GuiGraphics graphics = new GuiGraphics();
            screen.render(graphics, -1, -1, 0);
            graphics.drawn().forEach(d -> out.append("  ").append(d).append('\n'));
        }
        for (; chatShown < mc.chat.size(); chatShown++) {
            out.append("chat: ").append(mc.chat.get(chatShown).getString());
            appendLinks(mc.chat.get(chatShown), out);
            out.append('\n');
        }
        return out.toString();
    }

    private static void appendLinks(Component component, StringBuilder out) {
        if (component.getStyle().clickEvent() != null) {
            out.append(" {").append(component.getString()).append(" -> ").append(component.getStyle().clickEvent().value()).append("}");
        }
        component.getSiblings().forEach(s -> appendLinks(s, out));
    }
}
