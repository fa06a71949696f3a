// Stand-in for Forge's RegistryObject: the real Forge is not available here.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {

    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    void bind(Object value) {
        @SuppressWarnings("unchecked")
        T typed = (T) value;
        this.value = typed;
    }

    public ResourceLocation getId() {
        return id;
    }

    // Throws until its register was tied to a bus and the registry event has fired.
    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }
}
