// Stand-in for the game's dedicated server: one level, its players, the command dispatcher, the
// tick, and a console reading lines from standard input.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.github.manasmods.tensura.Tensura;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel level = new ServerLevel(this);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private int tickCount;

    /** Console lines: join NAME, op NAME, as NAME COMMAND, tick N, stop; any other line is a command. */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Here stop is read by the console loop, not run as a command as in the game.
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.console(line.trim());
            } catch (RuntimeException e) {
                System.out.println("[Server] " + e);
            }
        }
        server.stop();
    }

    /** Tensura registers its entity types, then the mods are loaded as NeoForge loads them. */
    public static MinecraftServer start() throws Exception {
        MinecraftServer server = new MinecraftServer();
        Tensura.registerEntityTypes();
        ModLoader.loadMods(server.dispatcher);
        return server;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerLevel overworld() {
        return level;
    }

    public void console(String line) {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "op" -> playerList.getPlayerByName(words[1]).permissionLevel = 4;
            case "as" -> runCommand(playerList.getPlayerByName(words[1]).createCommandSourceStack(), words[2]);
            case "tick" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    tick();
                }
                System.out.println(status());
            }
            default -> runCommand(new CommandSourceStack(null, 4), line);
        }
    }

    /** A player joins at 0 0 0 with permission level 0. */
    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        playerList.getPlayers().add(player);
        level.addFreshEntity(player);
        return player;
    }

    public int runCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
            return 0;
        }
    }

    /** Each entity ticks, then dead or discarded ones leave, then the server tick is posted. */
    public void tick() {
        // Only the Post event is posted per entity; NeoForge also posts Pre before each tick.
        for (Entity entity : List.copyOf(level.entities)) {
            entity.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
        for (Entity entity : List.copyOf(level.entities)) {
            // Any living entity, players too, leaves on the tick its health hits zero; the game
            // keeps dead mobs through their death animation and players until respawn.
            if (!entity.isAlive()) {
                level.removeEntity(entity);
                NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, level));
            }
        }
        // Likewise only ServerTickEvent.Post is posted, with no Pre event before the entities
        // tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        tickCount++;
    }

    public void stop() {
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
    }

    private String status() {
        Map<String, Integer> counts = new TreeMap<>();
        level.entities.forEach(e -> counts.merge(e.getClass().getSimpleName(), 1, Integer::sum));
        StringBuilder line = new StringBuilder("Tick " + tickCount + ": entities " + counts);
        playerList.getPlayers().forEach(p -> line.append(", ").append(p.name).append(" health ").append(p.getHealth()));
        return line.toString();
    }
}
