// Stand-in for the mod loader (FML): posted on each mod's bus once mods are built.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
