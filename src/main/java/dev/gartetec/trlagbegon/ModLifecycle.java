/*
 * Logs one info line when the mod's common setup event fires, and does nothing else.
 */
package dev.gartetec.trlagbegon;

import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public final class ModLifecycle {
    private ModLifecycle() {
    }

    public static void onCommonSetup(FMLCommonSetupEvent event) {
        TrLagBegonMod.LOGGER.info("[trlagbegon] Common setup complete.");
    }
}
