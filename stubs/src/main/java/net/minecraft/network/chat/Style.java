// Stand-in for Minecraft's Style: the real game is not available here; it keeps the colour only.
package net.minecraft.network.chat;

public record Style(Integer color) {

    public static final Style EMPTY = new Style(null);

    public Style m_178520_(int rgb) {
        return new Style(rgb);
    }
}
