// Stand-in for the game: the server's level; a fresh entity joins unless a join listener cancels.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) {
            return false;
        }
        addEntity(entity);
        return true;
    }

    /** Delivers to a player of this level only. */
    public boolean sendParticles(ServerPlayer player, ParticleOptions particle, boolean force, double x, double y, double z,
                                 int count, double deltaX, double deltaY, double deltaZ, double speed) {
        // Unlike the game, distance, force and count are ignored: any player of this level gets
        // the particle once.
        if (player.level() != this) {
            return false;
        }
        player.particles.add(particle);
        return true;
    }
}
