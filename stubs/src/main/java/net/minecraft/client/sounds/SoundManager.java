// Stand-in for Minecraft's SoundManager: the real game is not available here; there is no sound device.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {

    // play: nothing to play on
    public void m_120367_(SoundInstance sound) {
    }
}
