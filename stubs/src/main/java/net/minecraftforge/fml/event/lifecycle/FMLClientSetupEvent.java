// Stand-in for Forge's FMLClientSetupEvent: the real Forge is not available here.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {

    private final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing here. Forge's returns a CompletableFuture.
     */
    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    // Runs the queued work on the main thread, after the event.
    public void runQueuedWork() {
        work.forEach(Runnable::run);
    }
}
