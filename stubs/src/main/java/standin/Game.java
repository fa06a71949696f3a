// Stand-in for the game itself: the host's driver. It launches the mod once per JVM, runs an
// integrated server on a world folder, and does for players and operators what the game would.
package standin;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mezz.jei.JeiStandIn;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Runs one integrated server at a time on a world folder and stands in for the game's own actions
 * by posting Forge events and calling block and screen methods for players looked up by name. open
 * has to come first: it loads the mods once per JVM, stops any game already running, and posts the
 * command-registration and server-starting events, and stop saves the level and disconnects the
 * client.
 */
public class Game {

    private static boolean launched;
    private static Game running;

    private final MinecraftServer server;
    private final Map<String, ServerPlayer> players = new HashMap<>();
    private LocalPlayer localPlayer;
    private int ticksSinceFrame;

    private Game(Path world) {
        this.server = new MinecraftServer(world);
    }

    // Launches the game once per JVM, then starts an integrated server on the world folder.
    public static Game open(Path world) {
        try {
            if (!launched) {
                launched = true;
                ModLoader.loadMods();
            }
        } catch (Exception e) {
            throw new IllegalStateException("The mods failed to load", e);
        }
        if (running != null) {
            running.stop();
        }
        running = new Game(world);
        running.start();
        return running;
    }

    private void start() {
        ServerLifecycleHooks.setCurrentServer(server);
        loadConfigs(false);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    // Server configs live in <world>/serverconfig; a load is followed by Loading, a reload by Reloading.
    private void loadConfigs(boolean reload) {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.getType() == ModConfig.Type.SERVER) {
                config.getSpec().load(server.getWorldFolder().resolve("serverconfig").resolve(config.getFileName()));
                FMLJavaModLoadingContext.get().getModEventBus(config.getModId())
                        .post(reload ? new ModConfigEvent.Reloading() : new ModConfigEvent.Loading());
            }
        }
    }

    private ServerLevel level() {
        return server.m_129783_();
    }

    // The first player to join is the local client's; later ones have their clients elsewhere.
    public ServerPlayer join(String name) {
        boolean local = localPlayer == null;
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server, profile, new Connection(local));
        players.put(name, player);
        server.m_6846_().m_11314_().add(player);
        if (local) {
            localPlayer = new LocalPlayer(new ClientLevel(), profile);
            Minecraft.m_91087_().connect(server, localPlayer);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        if (local) {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        }
        return player;
    }

    public void leave(String name) {
        ServerPlayer player = players.get(name);
        player.m_6915_();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_6846_().m_11314_().remove(player);
        if (player.f_8906_.f_9742_.toLocalClient()) {
            Minecraft.m_91087_().connect(null, null);
        }
    }

    public void op(String name) {
        server.m_6846_().op(players.get(name).m_20148_());
    }

    public void move(String name, BlockPos pos) {
        players.get(name).setPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (isLocal(name)) {
            localPlayer.setPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        }
    }

    public void give(String name, ItemStack stack) {
        players.get(name).getInventory().add(stack);
        if (isLocal(name)) {
            Minecraft.m_91087_().f_91072_.syncFromServer();
        }
    }

    private boolean isLocal(String name) {
        return localPlayer != null && localPlayer.m_36316_().getName().equals(name);
    }

    // Game ticks: the server's (START, level time, END), then the client's level and open screen.
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            // Between its two server tick events a tick here only calls tickTime on the level,
            // whereas the game's server tick also runs the levels' entities, block ticks and
            // chunks.
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
            level().tickTime();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
            if (Minecraft.m_91087_().f_91073_ != null) {
                Minecraft.m_91087_().f_91073_.tickTime();
            }
            if (screen() != null) {
                screen().tick();
            }
            ticksSinceFrame++;
        }
    }

    public void place(BlockPos pos, Block block) {
        level().setBlock(pos, block.m_49966_());
        if (Minecraft.m_91087_().f_91073_ != null) {
            Minecraft.m_91087_().f_91073_.setBlock(pos, block.m_49966_());
        }
    }

    // A right-click on a block: the local client's side first, then the server's.
    public void use(String name, BlockPos pos) {
        BlockState state = level().m_8055_(pos);
        if (isLocal(name)) {
            state.m_60734_().m_6227_(state, localPlayer.m_9236_(), pos, localPlayer, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        }
        state.m_60734_().m_6227_(state, level(), pos, players.get(name), InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    public AbstractContainerScreen<?> screen() {
        return Minecraft.m_91087_().getScreen() instanceof AbstractContainerScreen<?> screen ? screen : null;
    }

    // One frame of the open screen, the ticks since the last one gone by: what it drew.
    public List<String> render(int mouseX, int mouseY) {
        Minecraft.m_91087_().startFrame(ticksSinceFrame);
        ticksSinceFrame = 0;
        GuiGraphics graphics = new GuiGraphics();
        screen().m_88315_(graphics, mouseX, mouseY, 1.0F);
        return graphics.drawn();
    }

    // After every click the server's slots are mirrored to the client, as the game syncs menus.
    public void click(double x, double y) {
        screen().m_6375_(x, y, 0);
        Minecraft.m_91087_().f_91072_.syncFromServer();
    }

    public void shiftClick(int slot) {
        screen().slotClicked(slot, ClickType.QUICK_MOVE);
    }

    public void type(String text) {
        for (char c : text.toCharArray()) {
            screen().m_5534_(c, 0);
        }
    }

    public void key(int keyCode) {
        screen().m_7933_(keyCode, 0, 0);
    }

    public void scroll(double x, double y, double delta) {
        screen().m_6050_(x, y, delta);
    }

    public void drag(double x, double y) {
        screen().m_7979_(x, y, 0, 0, 0);
    }

    public void kill(String victim, String killer) {
        // Only the death event is posted, with no damage dealt beforehand, whereas in the game the
        // event comes from a living entity actually dying.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(players.get(victim), new DamageSource(players.get(killer))));
    }

    // A command as the player types it (null: the server console); the lines sent back, errors included.
    public List<String> run(String name, String command) {
        List<String> lines = new ArrayList<>();
        ServerPlayer player = name == null ? null : players.get(name);
        int permission = player == null ? 4 : server.m_6846_().getPermissionLevel(player);
        CommandSourceStack source = new CommandSourceStack(server, player, permission, message -> {
            lines.add(message.getString());
            if (player != null) {
                player.m_213846_(message);
            }
        });
        try {
            server.getCommands().execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            lines.add(e.getMessage());
        }
        return lines;
    }

    public List<String> chat(String name) {
        return players.get(name).getChat().stream().map(Component::getString).toList();
    }

    // The name tag of that player as the local client renders it.
    public String nameTag(String name) {
        RenderNameTagEvent event = new RenderNameTagEvent(players.get(name), players.get(name).m_7755_());
        MinecraftForge.EVENT_BUS.post(event);
        return event.getContent().getString();
    }

    public List<ItemEntity> drops() {
        return level().getEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }

    public List<Rect2i> jeiAreas() {
        return JeiStandIn.INSTANCE.areasFor(screen());
    }

    public void reloadConfig() {
        loadConfigs(true);
    }

    // Saves the world; open on the same folder starts it again.
    public void stop() {
        level().m_8895_().save();
        Minecraft.m_91087_().connect(null, null);
        if (running == this) {
            running = null;
        }
    }
}
