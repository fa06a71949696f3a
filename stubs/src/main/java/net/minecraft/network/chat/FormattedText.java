// Stand-in for Minecraft's FormattedText: the real game is not available here.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
