/*
 * Hovers over the board's buttons and a reward to check their tooltips. These include the off
 * state of both switches and the contents of a shulker box reward read from its block entity tag.
 */
package com.weldalin.bountyboard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalin.bountyboard.bounty.Bounty;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

class TooltipTest {

    @TempDir
    Path world;

    @Test
    void theButtonsTheRewardAndAShulkerBoxShowTheirTooltips() {
        Game game = Game.open(world);
        game.join("Alice");
        ServerPlayer bob = game.join("Bob");
        ServerPlayer carol = game.join("Carol");
        game.give("Alice", new ItemStack(Items.DIAMOND, 3));
        Worlds.openBoard(game, "Alice");
        Worlds.click(game, Worlds.FIRST_ROW);
        game.shiftClick(0);

        assertTrue(Worlds.hover(game, Worlds.START).contains("tooltip: Start the bounty"));
        assertTrue(Worlds.hover(game, Worlds.REFRESH).contains("tooltip: Refresh"));
        assertTrue(Worlds.hover(game, Worlds.TOGGLE).contains("tooltip: Show players"));
        assertTrue(Worlds.hover(game, Worlds.ANONYMOUS).contains("tooltip: Anonymous: off"));
        assertTrue(Worlds.hover(game, Worlds.INDEFINITE).contains("tooltip: Indefinite: off"));

        // The box holds seven emeralds in slot 4 under BlockEntityTag, Items.
        ItemStack shulkerBox = new ItemStack(Items.SHULKER_BOX);
        CompoundTag content = new CompoundTag();
        content.m_128359_("id", "minecraft:emerald");
        content.m_128405_("Slot", 4);
        content.m_128405_("Count", 7);
        ListTag items = new ListTag();
        items.add(content);
        CompoundTag blockEntity = new CompoundTag();
        blockEntity.m_128365_("Items", items);
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("BlockEntityTag", blockEntity);
        shulkerBox.m_41751_(tag);
        // Carol's bounty with the box goes in through saveToBountyMap, while Bob's goes through
        // Worlds.post.
        new Bounty(carol.m_36316_(), bob.m_36316_(), shulkerBox, false, 600).saveToBountyMap();
        Worlds.post(bob, carol, 3, 600);
        Worlds.click(game, Worlds.TOGGLE);

        // The box's tooltip lists its name, the emerald stack and the count 7; 20 lower, the next
        // reward shows Diamond.
        List<String> frame = Worlds.hover(game, Worlds.REWARD);
        assertTrue(frame.containsAll(List.of("Shulker Box", "[item minecraft:emerald x7]", "7")), frame.toString());
        assertTrue(game.render(Worlds.REWARD[0], Worlds.REWARD[1] + 20).contains("tooltip: Diamond"));
        game.stop();
    }
}
