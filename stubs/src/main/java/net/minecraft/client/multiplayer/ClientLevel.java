// Stand-in for Minecraft's ClientLevel: the real game is not available here.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

    public ClientLevel() {
        super(true);
    }
}
