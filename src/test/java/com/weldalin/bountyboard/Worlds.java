package com.weldalin.bountyboard;

import com.weldalin.bountyboard.bounty.Bounty;
import com.weldalin.bountyboard.screen.BountyBoardScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * What the tests share: posting a bounty the way the server does, editing the server config file,
 * and reading the settings the local client received.
 */
final class Worlds {

    private Worlds() {
    }

    static Bounty post(ServerPlayer issuer, ServerPlayer target, int diamonds, int seconds) {
        Bounty bounty = new Bounty(issuer.m_36316_(), target.m_36316_(), new ItemStack(Items.DIAMOND, diamonds), false, seconds);
        bounty.setDescription("Wanted by " + issuer.m_36316_().getName());
        bounty.saveToBountyMap();
        return bounty;
    }

    static void setConfig(Path world, String key, Object value) throws IOException {
        Path file = world.resolve("serverconfig/weldalin-bounty-board.toml");
        Files.writeString(file, Files.readString(file).replaceAll("(?m)^(\\s*" + key + " = ).*$", "$1" + value));
    }

    static Object clientSetting(String name) throws ReflectiveOperationException {
        var field = BountyBoardScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
