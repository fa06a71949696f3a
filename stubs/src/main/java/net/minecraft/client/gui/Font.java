// Stand-in for Minecraft's Font: the real game is not available here; every character is 6 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {

    private static final int CHAR_WIDTH = 6;

    // width(String)
    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    // width(FormattedText): the width of its plain text
    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }
}
