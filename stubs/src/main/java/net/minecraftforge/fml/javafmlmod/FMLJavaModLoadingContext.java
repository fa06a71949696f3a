// Stand-in for Forge's FMLJavaModLoadingContext: the real Forge is not available here.
package net.minecraftforge.fml.javafmlmod;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {

    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private final Map<String, IEventBus> modBuses = new HashMap<>();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    // The bus of the mod being loaded.
    public IEventBus getModEventBus() {
        return getModEventBus(ModLoadingContext.get().getActiveModId());
    }

    public IEventBus getModEventBus(String modId) {
        return modBuses.computeIfAbsent(modId, id -> new EventBus());
    }
}
