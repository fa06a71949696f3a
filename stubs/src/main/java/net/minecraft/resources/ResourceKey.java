// Stand-in for Minecraft's ResourceKey: the real game is not available here.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
