// Stand-in for the game: who runs a command, with its permission level; what it is sent goes to
// its player, or for the console to standard output.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    public final List<Component> messages = new ArrayList<>();
    private final @Nullable ServerPlayer player;
    private final int permission;

    public CommandSourceStack(@Nullable ServerPlayer player, int permission) {
        this.player = player;
        this.permission = permission;
    }

    public boolean hasPermission(int level) {
        return permission >= level;
    }

    public @Nullable ServerPlayer getPlayer() {
        return player;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        send(message.get());
    }

    public void sendFailure(Component message) {
        send(message);
    }

    private void send(Component message) {
        if (player != null) {
            player.sendSystemMessage(message);
        } else {
            messages.add(message);
            System.out.println("[Server] " + message.text());
        }
    }
}
