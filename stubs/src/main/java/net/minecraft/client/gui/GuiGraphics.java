// Stand-in for Minecraft's GuiGraphics: the real game is not available here; it draws no pixels and records what it is asked to draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GuiGraphics {

    private final PoseStack pose = new PoseStack();
    private final List<String> drawn = new ArrayList<>();

    // Host side: what was drawn, in order.
    public List<String> drawn() {
        return Collections.unmodifiableList(drawn);
    }

    // pose
    public PoseStack m_280168_() {
        return pose;
    }

    // blit: no pixels, but the texture must exist
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        String path = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        // Throws on a missing texture, where Minecraft draws its missing-texture pattern instead.
        if (getClass().getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture: " + texture + " (" + path + ")");
        }
    }

    // drawString; returns the x where the text ends
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(text);
        return x + font.m_92895_(text);
    }

    // drawString with shadow
    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    // drawString of a Component
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(text.getString());
        return x + font.m_92852_(text);
    }

    // renderItem: an empty stack draws nothing
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) {
            return;
        }
        drawn.add("[item " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_() + "]");
    }

    // renderTooltip of an item: its name
    public void m_280153_(Font font, ItemStack stack, int mouseX, int mouseY) {
        drawn.add("tooltip: " + stack.m_41786_().getString());
    }

    // renderTooltip of a text
    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        drawn.add("tooltip: " + text.getString());
    }

    // drawManaged
    public void m_286007_(Runnable drawing) {
        drawing.run();
    }
}
