// The start: the host plays one bounty from post to claim, doing the game's part and printing
// what came back at each step.
package standin;

import java.nio.file.Files;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Example {

    public static void main(String[] args) throws Exception {
        Game game = Game.open(Files.createTempDirectory("bounty-world"));
        for (String name : new String[] {"Alice", "Bob", "Carol"}) {
            game.join(name);
        }
        BlockPos board = new BlockPos(2, 64, 0);
        game.place(board, (Block) ForgeRegistries.BLOCKS.getValue(new ResourceLocation("orabyxbounty", "bounty_board")));
        game.give("Alice", new ItemStack(Items.DIAMOND, 3));

        // Alice opens the board (its background at 90 27 on the 428x240 screen) and posts.
        game.use("Alice", board);
        game.tick(20);
        game.click(180, 40);              // Bob, the first row
        game.shiftClick(0);               // the diamonds into the reward slot
        game.click(100, 65);              // hours, minutes, seconds
        game.type("0");
        game.click(125, 65);
        game.type("10");
        game.click(150, 65);
        game.type("0");
        for (int frame = 0; frame < 25; frame++) {
            game.render(0, 0);            // the sign drops
        }
        game.click(200, 215);
        game.type("He took my sheep");
        game.click(105, 170);             // start
        System.out.println("Alice's chat: " + game.chat("Alice"));
        System.out.println("Bob's chat: " + game.chat("Bob"));
        System.out.println("The board draws: " + game.render(0, 0));
        System.out.println("Bob's name tag: " + game.nameTag("Bob"));

        game.op("Carol");
        System.out.println("/bounty info Alice: " + game.run("Carol", "/bounty info Alice"));

        game.tick(200);
        game.kill("Bob", "Alice");
        System.out.println("After the kill, Bob's name tag: " + game.nameTag("Bob"));
        game.click(180, 40);              // Alice, the poacher, claims her bounty
        System.out.println("Dropped on the board: " + game.drops());
        System.out.println("Alice's chat: " + game.chat("Alice"));
        System.out.println("The board draws: " + game.render(0, 0));
        game.stop();
    }
}
