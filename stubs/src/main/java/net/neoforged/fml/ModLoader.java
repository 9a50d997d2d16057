// Stand-in for the mod loader (FML): finds the mods beside each META-INF/neoforge.mods.toml by
// reading their classes' bytes (mixin classes must not be loaded), builds each @Mod class with a
// mod event bus, registers each @EventBusSubscriber class on the game bus, then posts common
// setup and command registration.
package net.neoforged.fml;

import com.mojang.brigadier.CommandDispatcher;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    private ModLoader() {
    }

    public static void loadMods(CommandDispatcher<CommandSourceStack> dispatcher) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (Stream<Path> files = Files.walk(Path.of(toml.toURI()).getParent().getParent())) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    List<AnnotationNode> annotations = node.visibleAnnotations == null ? List.of() : node.visibleAnnotations;
                    for (AnnotationNode annotation : annotations) {
                        if (annotation.desc.equals("Lnet/neoforged/fml/common/Mod;")) {
                            Class.forName(node.name.replace('/', '.')).getConstructor(IEventBus.class).newInstance(modBus);
                        } else if (annotation.desc.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                            NeoForge.EVENT_BUS.register(Class.forName(node.name.replace('/', '.')));
                        }
                    }
                }
            }
        }
        modBus.post(new FMLCommonSetupEvent());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }
}
