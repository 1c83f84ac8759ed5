// Stand-in for the game's client: the open screen at a GUI size of 400x240, the player, what the
// player looks at, the chat, the resource packs, and work queued for the next tick.
package net.minecraft.client;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    public static final int GUI_WIDTH = 400;
    public static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final List<Component> chat = new CopyOnWriteArrayList<>();
    public Screen screen;
    public LocalPlayer player;
    public HitResult hitResult;
    private final PackRepository resourcePackRepository = new PackRepository();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Outside a world, closing every screen shows the title screen. */
    public void setScreen(Screen screen) {
        if (screen == null && player == null) screen = new TitleScreen();
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public PackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One client tick: the queued work runs, then the tick's start and end are posted. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
