/*
 * Registers the /trlagbegon command tree with its stresstest and stop branches and turns their
 * arguments into calls on StressTestRunner. When arguments are left out, stresstest falls back to
 * 30 seconds and 60 entities per tick. Both branches need a player as the command source, because
 * sessions are keyed by that player's UUID.
 */
package dev.gartetec.trlagbegon;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class TrLagBegonCommands {
    private TrLagBegonCommands() {
    }

    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(
                Commands.literal("trlagbegon")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.literal("stresstest")
                                .executes(ctx -> startStress(ctx.getSource(), 30, 60))
                                .then(Commands.argument("seconds", IntegerArgumentType.integer(1, 600))
                                        .executes(ctx -> startStress(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "seconds"), 60))
                                        .then(Commands.argument("entities_per_tick", IntegerArgumentType.integer(1, 500))
                                                .executes(ctx -> startStress(
                                                        ctx.getSource(),
                                                        IntegerArgumentType.getInteger(ctx, "seconds"),
                                                        IntegerArgumentType.getInteger(ctx, "entities_per_tick")
                                                ))
                                        )
                                )
                        )
                        .then(Commands.literal("stop")
                                .executes(ctx -> stopStress(ctx.getSource()))
                        )
        );
    }

    /**
     * Returns 1 on success and 0 on failure as the command result; a source without a player, such
     * as the server console, is rejected.
     */
    private static int startStress(CommandSourceStack source, int seconds, int entitiesPerTick) {
        if (source.getPlayer() == null) {
            source.sendFailure(Component.literal("Run this command as a player."));
            return 0;
        }

        StressTestRunner.start(source.getPlayer(), seconds, entitiesPerTick);
        // The true flag also broadcasts this feedback to other operators.
        source.sendSuccess(() -> Component.literal("Started stress test for " + seconds + "s at " + entitiesPerTick + " entities/tick."), true);
        return 1;
    }

    /**
     * Stops only the caller's own session; any other player's session is untouched.
     */
    private static int stopStress(CommandSourceStack source) {
        if (source.getPlayer() == null) {
            source.sendFailure(Component.literal("Run this command as a player."));
            return 0;
        }

        boolean stopped = StressTestRunner.stop(source.getPlayer().getUUID());
        if (stopped) {
            source.sendSuccess(() -> Component.literal("Stopped your stress test."), true);
            return 1;
        }

        source.sendFailure(Component.literal("No active stress test for you."));
        return 0;
    }
}
