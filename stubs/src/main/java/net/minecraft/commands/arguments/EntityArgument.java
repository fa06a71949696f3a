// Stand-in for Minecraft's EntityArgument: the real game is not available here.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

// Takes one word: a player's name, or @a for every online player.
public class EntityArgument implements ArgumentType<String> {
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND =
            new SimpleCommandExceptionType(Component.m_237113_("No player was found"));

    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    @Override
    public String parse(String word) {
        return word;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> ctx, String name)
            throws CommandSyntaxException {
        String selector = ctx.getArgument(name, String.class);
        List<ServerPlayer> online = ctx.getSource().m_81377_().m_6846_().m_11314_();
        List<ServerPlayer> found = new ArrayList<>();
        for (ServerPlayer player : online) {
            // Only @a and names, ignoring case, match here; the real argument also takes @p, @r,
            // @s, @e, UUIDs and bracketed selector options.
            if (selector.equals("@a") || selector.equalsIgnoreCase(player.m_36316_().getName())) {
                found.add(player);
            }
        }
        if (found.isEmpty()) {
            throw NO_PLAYERS_FOUND.create();
        }
        return found;
    }
}
