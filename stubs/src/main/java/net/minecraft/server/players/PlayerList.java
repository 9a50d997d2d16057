// Stand-in for the game: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public @Nullable ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    public @Nullable ServerPlayer getPlayerByName(String name) {
        // Case must match exactly; the game's name lookup ignores case.
        return players.stream().filter(p -> p.name.equals(name)).findFirst().orElse(null);
    }
}
