// Stand-in for the mod loader's part of applying mixins: a Java agent that boots real Mixin and
// applies the config named by the [[mixins]] entry of every META-INF/neoforge.mods.toml, and those
// named in the agent's argument (comma-separated) for mods whose mod file is not on the class path.
package net.neoforged.fml.loading;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent implements ClassFileTransformer {
    private static final List<String> SKIPPED = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "com/llamalad7/", "org/objectweb/", "com/google/", "org/junit/",
            "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "net/neoforged/fml/loading/");
    private static final Pattern MIXIN_CONFIG = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (String config : args == null ? new String[0] : args.split(",")) {
            Mixins.addConfiguration(config);
        }
        for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (InputStream in = toml.openStream()) {
                Matcher m = MIXIN_CONFIG.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) {
                    Mixins.addConfiguration(m.group(1));
                }
            }
        }
        MixinExtrasBootstrap.init();
        MixinAgentService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || SKIPPED.stream().anyMatch(name::startsWith)) {
            return null;
        }
        try {
            String dotted = name.replace('/', '.');
            return MixinAgentService.transformer.transformClassBytes(dotted, dotted, bytes);
        } catch (Throwable t) {
            // The JVM swallows what a transformer throws and loads the class unmixed: show it.
            t.printStackTrace();
            return null;
        }
    }
}
