// Stand-in for Forge's mod loader: the real Forge is not available here. It reads each mod's id
// from META-INF/mods.toml, constructs its @Mod class, registers its @Mod.EventBusSubscriber classes
// and hands JEI plugins their registration, then fires the registry, client setup and creative tab
// events.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.JeiStandIn;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Unlike Forge, each mod gets all three registry events before the next mod does, while Forge
 * fires one registry to every mod before the next and covers every registry.
 */
public class ModLoader {

    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();

    public static void loadMods() throws IOException, ReflectiveOperationException, URISyntaxException {
        Blocks.bootstrap();
        Items.bootstrap();
        List<IEventBus> modBuses = new ArrayList<>();
        for (URL modsToml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            List<Class<?>> classes = scanClasses(root);
            Config toml;
            try (InputStreamReader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
                toml = new TomlParser().parse(reader);
            }
            for (Config mod : toml.<List<Config>>get("mods")) {
                modBuses.add(loadMod(mod.get("modId"), classes));
            }
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(JeiPlugin.class)) {
                    ((IModPlugin) type.getConstructor().newInstance()).registerGuiHandlers(JeiStandIn.INSTANCE);
                }
            }
        }
        for (IEventBus bus : modBuses) {
            bus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
            bus.post(new RegisterEvent(ForgeRegistries.ITEMS));
            bus.post(new RegisterEvent(ForgeRegistries.MENU_TYPES));
        }
        // No common setup event is fired, although Forge fires FMLCommonSetupEvent before client
        // setup.
        for (IEventBus bus : modBuses) {
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            bus.post(setup);
            // Queued work runs right after this mod's event, before the next mod's, whereas Forge
            // runs it once every mod has handled the event.
            setup.runQueuedWork();
        }
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.allTabs()) {
            List<ItemStack> contents = TAB_CONTENTS.computeIfAbsent(tab, key -> new ArrayList<>());
            for (IEventBus bus : modBuses) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                bus.post(event);
                contents.addAll(event.getEntries());
            }
        }
    }

    public static List<ItemStack> getTabContents(ResourceKey<CreativeModeTab> tab) {
        return TAB_CONTENTS.getOrDefault(tab, List.of());
    }

    private static IEventBus loadMod(String modId, List<Class<?>> classes) throws ReflectiveOperationException {
        Class<?> modClass = classes.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        ModList.get().getModIds().add(modId);
        ModLoadingContext.get().setActiveModId(modId);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus(modId);
        modClass.getConstructor().newInstance();
        String modPackage = modClass.getPackageName() + ".";
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && type.getName().startsWith(modPackage) && subscriber.modid().equals(modId)) {
                // The game here is a client, so client-only subscribers are registered too.
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Cleared after construction, so the active mod id is null during the later events, while
        // Forge sets it again as each mod handles a lifecycle event.
        ModLoadingContext.get().setActiveModId(null);
        return modBus;
    }

    private static List<Class<?>> scanClasses(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(file -> file.toString().endsWith(".class")).sorted().toList();
        }
        for (Path file : files) {
            String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
            classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
        }
        return classes;
    }
}
