// Stand-in for the game: a player on the server, keeping what it is sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {
    public final String name;
    public final List<Component> messages = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    public int permissionLevel;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /**
     * Permission comes from the public field, not the server's operator list as in the game.
     */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, permissionLevel);
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message.text());
    }
}
