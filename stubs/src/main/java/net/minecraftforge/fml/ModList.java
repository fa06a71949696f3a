// Stand-in for Forge's ModList: the real Forge is not available here.
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {

    private static final ModList INSTANCE = new ModList();

    // The game, the loader and the JEI stand-in are there before any mod.
    private final Set<String> modIds = new LinkedHashSet<>(Set.of("minecraft", "forge", "jei"));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }

    public Set<String> getModIds() {
        return modIds;
    }
}
