package com.obdenix.kozhin_lib_k.class_library_k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ServerScheduler_k {

    private static final ConcurrentLinkedQueue<ScheduledTask> taskQueue = new ConcurrentLinkedQueue<>();

    /**
     * Schedules a task to run a certain amount of ticks later.
     *
     * @param delayTicks The delay in server ticks. 20 ticks = 1 second.
     * @param task The code to run after the delay.
     */
    public static void schedule(int delayTicks, Runnable task) {
        taskQueue.add(new ScheduledTask(delayTicks, task));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Work happens only in the END phase, once per server tick. An empty queue skips the
        // allocation.
        if (event.phase == TickEvent.Phase.END && !taskQueue.isEmpty()) {
            // Get all tasks that should run this tick
            List<ScheduledTask> readyTasks = new ArrayList<>();
            // The queue is concurrent, so schedule() may be called from any thread during this
            // loop. A task added mid-loop may or may not be counted down on this pass.
            for (ScheduledTask task : taskQueue) {
                task.tick();
                // Tasks are collected first and run only after removal. A task that schedules
                // another adds a new entry that this pass never removes.
                if (task.isFinished()) {
                    readyTasks.add(task);
                }
            }

            // Remove the finished tasks from the queue
            taskQueue.removeAll(readyTasks);

            // Run the tasks
            readyTasks.forEach(ScheduledTask::run);
        }
    }

    public static class ScheduledTask {

        private int remainingTicks;
        private final Runnable task;

        ScheduledTask(int ticks, Runnable task) {
            this.remainingTicks = ticks;
            this.task = task;
        }

        public void tick() {
            remainingTicks--;
        }

        public boolean isFinished() {
            // A delay of 0 or less runs on the first END tick after scheduling. A delay of 20 runs
            // on the 20th tick.
            return remainingTicks <= 0;
        }

        public void run() {
            task.run();
        }
    }
}
