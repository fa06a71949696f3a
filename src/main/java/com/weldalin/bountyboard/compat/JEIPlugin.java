/*
 * Registers a JEI plugin with the id orabyxbounty:jei_plugin. It attaches a SlotMover to
 * BountyBoardScreen, so JEI is told which parts of that screen the board covers.
 */
package com.weldalin.bountyboard.compat;

import com.weldalin.bountyboard.screen.BountyBoardScreen;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IGuiHandlerRegistration;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class JEIPlugin implements IModPlugin {

    @Override
    public @NotNull ResourceLocation getPluginUid() {
        return new ResourceLocation("orabyxbounty", "jei_plugin");
    }

    @Override
    public void registerGuiHandlers(@NotNull IGuiHandlerRegistration registration) {
        // JEI calls the handler for each open BountyBoardScreen, so the areas it reports follow
        // the screen's current fields.
        registration.addGuiContainerHandler(BountyBoardScreen.class, new SlotMover());
    }
}
