// The start: the host opens a world and lets players join, as the game would.
package standin;

import java.nio.file.Files;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {

    public static void main(String[] args) throws Exception {
        Game game = Game.open(Files.createTempDirectory("bounty-world"));
        game.join("Alice");
        game.join("Bob");
        System.out.println("Online: " + game.server().m_6846_().m_11314_().stream().map(ServerPlayer::m_36316_).map(p -> p.getName()).toList());
        System.out.println("Block: " + ForgeRegistries.BLOCKS.getKeys().stream().filter(id -> id.getNamespace().equals("orabyxbounty")).toList());
        System.out.println("Item: " + ForgeRegistries.ITEMS.getKeys().stream().filter(id -> id.getNamespace().equals("orabyxbounty")).toList());
        System.out.println("Menu: " + ForgeRegistries.MENU_TYPES.getKeys());
        System.out.println("Messages: " + NetworkRegistry.getChannel(new ResourceLocation("orabyxbounty", "main")).messageCount());
        game.stop();
    }
}
