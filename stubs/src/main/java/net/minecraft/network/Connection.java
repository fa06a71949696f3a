// Stand-in for Minecraft's Connection: the real game is not available here. Only the local
// client's connection reaches a client in this JVM; the others' clients are elsewhere.
package net.minecraft.network;

public record Connection(boolean toLocalClient) {
}
