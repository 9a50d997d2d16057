/*
 * Sends a particle burst separately to each server player whose squared distance to the point is
 * within the limit and who passes the optional predicate.
 */
package dev.gartetec.trlagbegon.util;

import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

/**
 * Sends particles to each player within {@link #DEFAULT_MAX_DIST} blocks of the position,
 * optionally filtered by an extra predicate.
 */
public final class TensuraParticleInRangeUtil {

    public static final double DEFAULT_MAX_DIST = 128.0;
    /**
     * Comparing squares avoids a square root: 128 squared is 16384.
     */
    private static final double DEFAULT_MAX_DIST_SQR = DEFAULT_MAX_DIST * DEFAULT_MAX_DIST;

    private TensuraParticleInRangeUtil() {
    }

    public static void sendToPlayersInRange(
            ServerLevel level,
            ParticleOptions particle,
            boolean force,
            double x,
            double y,
            double z,
            int count,
            double deltaX,
            double deltaY,
            double deltaZ,
            double speed,
            @Nullable Predicate<ServerPlayer> andPredicate) {
        // Iterates every player on the server's player list, not only this level's players, and
        // filters each one by distance.
        var players = level.getServer().getPlayerList().getPlayers();
        for (ServerPlayer player : players) {
            // Strict greater-than keeps players at exactly 128 blocks.
            if (player.distanceToSqr(x, y, z) > DEFAULT_MAX_DIST_SQR) {
                continue;
            }
            // A null predicate applies no extra filter.
            if (andPredicate != null && !andPredicate.test(player)) {
                continue;
            }
            level.sendParticles(player, particle, force, x, y, z, count, deltaX, deltaY, deltaZ, speed);
        }
    }
}
