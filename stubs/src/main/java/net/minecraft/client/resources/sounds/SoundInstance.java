// Stand-in for Minecraft's SoundInstance: the real game is not available here; a sound to be played.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
}
