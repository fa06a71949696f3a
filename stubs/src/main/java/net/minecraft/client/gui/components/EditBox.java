// Stand-in for Minecraft's EditBox: the real game is not available here; a text field with a cursor, never drawn.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class EditBox implements GuiEventListener {

    private static final int KEY_RIGHT = 262;
    private static final int KEY_LEFT = 263;
    private static final int KEY_BACKSPACE = 259;
    private static final int KEY_DELETE = 261;
    private static final int KEY_HOME = 268;
    private static final int KEY_END = 269;

    private String value = "";
    private int cursor;
    private int maxLength = 32;
    private Consumer<String> responder;
    private boolean editable = true;
    private boolean canLoseFocus = true;
    private boolean focused;

    // Position, size and message only matter for drawing, which the stand-in does not do.
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
    }

    // setValue: cut to the max length, cursor to the end
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursor = value.length();
        changed();
    }

    // setResponder
    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    // getValue
    public String m_94155_() {
        return value;
    }

    // setEditable
    public void m_94186_(boolean editable) {
        this.editable = editable;
    }

    // setCanLoseFocus: when false, focus once given is kept
    public void m_94190_(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    // setMaxLength: a longer value is cut
    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
            cursor = Math.min(cursor, maxLength);
            changed();
        }
    }

    // canConsumeInput: always visible here, so focused and editable
    public boolean m_94204_() {
        return focused && editable;
    }

    // getCursorPosition
    public int m_94207_() {
        return cursor;
    }

    @Override
    public void m_93692_(boolean focused) {
        if (focused || canLoseFocus) {
            this.focused = focused;
        }
    }

    @Override
    public boolean m_93696_() {
        return focused;
    }

    // charTyped: inserts an allowed character at the cursor
    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (!m_94204_()) {
            return false;
        }
        String typed = SharedConstants.m_136190_(String.valueOf(codePoint));
        if (typed.isEmpty()) {
            return false;
        }
        if (value.length() < maxLength) {
            value = value.substring(0, cursor) + typed + value.substring(cursor);
            cursor++;
            changed();
        }
        return true;
    }

    // keyPressed: editing and cursor keys
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_94204_()) {
            return false;
        }
        // Only these six keys: there is no Shift selection and no Ctrl word moves, select-all,
        // copy, cut or paste, all of which Minecraft's EditBox handles.
        switch (keyCode) {
            case KEY_BACKSPACE -> {
                if (cursor > 0) {
                    value = value.substring(0, cursor - 1) + value.substring(cursor);
                    cursor--;
                    changed();
                }
            }
            case KEY_DELETE -> {
                if (cursor < value.length()) {
                    value = value.substring(0, cursor) + value.substring(cursor + 1);
                    changed();
                }
            }
            case KEY_LEFT -> cursor = Math.max(0, cursor - 1);
            case KEY_RIGHT -> cursor = Math.min(value.length(), cursor + 1);
            case KEY_HOME -> cursor = 0;
            case KEY_END -> cursor = value.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    private void changed() {
        if (responder != null) {
            responder.accept(value);
        }
    }
}
