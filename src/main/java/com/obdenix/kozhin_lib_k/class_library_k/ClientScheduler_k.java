/*
 * Runs delayed callbacks on the client. schedule queues a task, and at the end of each client tick
 * every queued task is ticked; finished ones are collected, removed and only then run. Because
 * running happens after the loop, a task that schedules new work does not see it ticked in the
 * same pass.
 */
package com.obdenix.kozhin_lib_k.class_library_k;

import com.obdenix.kozhin_lib_k.KozhinsLibrary_k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = KozhinsLibrary_k.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientScheduler_k {
    /**
     * A concurrent queue lets schedule add tasks while the tick handler is iterating, since its
     * iterator tolerates concurrent adds.
     */
    private static final ConcurrentLinkedQueue<ServerScheduler_k.ScheduledTask> taskQueue = new ConcurrentLinkedQueue<>();

    public static void schedule(int delayTicks, Runnable task) {
        taskQueue.add(new ServerScheduler_k.ScheduledTask(delayTicks, task));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || taskQueue.isEmpty()) return;

        List<ServerScheduler_k.ScheduledTask> readyTasks = new ArrayList<>();
        for (ServerScheduler_k.ScheduledTask task : taskQueue) {
            task.tick();
            if (task.isFinished()) {
                readyTasks.add(task);
            }
        }

        taskQueue.removeAll(readyTasks);
        readyTasks.forEach(ServerScheduler_k.ScheduledTask::run);
    }
}
