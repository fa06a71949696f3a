// Stand-in for Minecraft's SoundSource: the real game is not available here; the sound categories in use.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
