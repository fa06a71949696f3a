// Stand-in for Minecraft's Holder: the real game is not available here; it just holds a value.
package net.minecraft.core;

public interface Holder<T> {

    T get();

    // A holder of a registered value.
    class Reference<T> implements Holder<T> {

        private final T value;

        public Reference(T value) {
            this.value = value;
        }

        @Override
        public T get() {
            return value;
        }
    }
}
