// Stand-in for Forge's ConfigCommand: the real Forge is not available here. The command is Forge's,
// not the mod's, so the stand-in adds nothing.
package net.minecraftforge.server.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public class ConfigCommand {

    /**
     * Forge registers its /config showfile command here; this body registers nothing.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
    }
}
