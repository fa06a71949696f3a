// Stand-in for Minecraft's SharedConstants: the real game is not available here; only the text filter.
package net.minecraft;

public class SharedConstants {

    // filterText: drops the formatting sign, control characters and DEL
    public static String m_136190_(String text) {
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\u00a7' && c >= ' ' && c != 127) {
                kept.append(c);
            }
        }
        return kept.toString();
    }
}
