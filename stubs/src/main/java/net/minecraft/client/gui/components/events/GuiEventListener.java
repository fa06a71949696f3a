// Stand-in for Minecraft's GuiEventListener: the real game is not available here; input defaults to "not handled".
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {

    // mouseClicked
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    // charTyped
    default boolean m_5534_(char codePoint, int modifiers) {
        return false;
    }

    // keyPressed
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    // mouseDragged
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    // mouseScrolled
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    // setFocused; a listener without focus state ignores it
    default void m_93692_(boolean focused) {
    }

    // isFocused
    default boolean m_93696_() {
        return false;
    }
}
