// Stand-in for Forge's NetworkDirection: the real Forge is not available here.
package net.minecraftforge.network;

public enum NetworkDirection {
    /**
     * Only the play directions are here. Forge also has login ones.
     */
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
