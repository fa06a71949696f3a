// Stand-in for Forge's DeferredRegister: the real Forge is not available here.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {

    private final IForgeRegistry<T> registry;
    private final String modId;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();
    private final List<Supplier<? extends T>> suppliers = new ArrayList<>();
    private boolean tiedToBus;

    private DeferredRegister(IForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    /**
     * There is no check for a repeated name or for adding after the registry event, whereas Forge
     * throws in both cases.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modId, name));
        entries.add(object);
        suppliers.add(supplier);
        return object;
    }

    // Ties the entries to the bus's registry event, as Forge does.
    public void register(IEventBus bus) {
        if (tiedToBus) {
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        }
        tiedToBus = true;
        bus.addListener(this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (event.getRegistry() != registry) {
            return;
        }
        for (int i = 0; i < entries.size(); i++) {
            T value = suppliers.get(i).get();
            registry.register(entries.get(i).getId(), value);
            ((RegistryObject<T>) entries.get(i)).bind(value);
        }
    }
}
