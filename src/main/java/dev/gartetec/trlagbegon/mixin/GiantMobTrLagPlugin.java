/*
 * Mixin config plugin that, once IGiantMobTrLagMixin has been applied to IGiantMob, edits that
 * interface's bytecode so that breakBlocks, digBlocks and removeFluid call the capped scan hooks
 * instead of BlockPos.betweenClosed. Methods are picked by exact name and descriptor, so an
 * overload with other parameters is left alone. The other plugin callbacks do nothing or give a
 * fixed answer.
 */
package dev.gartetec.trlagbegon.mixin;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class GiantMobTrLagPlugin implements IMixinConfigPlugin {
    /**
     * Dotted form, compared against targetClassName after its slashes become dots; the other names
     * are slash-separated bytecode internal names.
     */
    private static final String GIANT_IFACE = "io.github.manasmods.tensura.entity.template.subclass.IGiantMob";
    private static final String BLOCK_POS = "net/minecraft/core/BlockPos";
    private static final String HOOK = "dev/gartetec/trlagbegon/hook/IGiantMobBlockScanHooks";
    private static final String BREAK_BLOCKS_DESC =
            "(Lnet/minecraft/world/entity/LivingEntity;FZILnet/minecraft/world/SimpleContainer;Z)I";
    private static final String DIG_BLOCKS_DESC =
            "(Lnet/minecraft/world/entity/LivingEntity;FIFZLnet/minecraft/world/SimpleContainer;)V";
    private static final String REMOVE_FLUID_DESC =
            "(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/tags/TagKey;FZI)Z";

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Returning null adds no mixins beyond those listed in the config.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    /** 将 IGiantMob 扫描方法中的首个 BlockPos.betweenClosed 调用改为限量钩子。 */
    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // Names are normalised to dots so either internal or dotted forms match; a null mixin name
        // is skipped.
        if (mixinClassName == null || !mixinClassName.replace('/', '.').endsWith("IGiantMobTrLagMixin")) {
            return;
        }

        if (!GIANT_IFACE.equals(targetClassName.replace('/', '.'))) {
            return;
        }

        for (MethodNode method : targetClass.methods) {
            String hook = hook(method.name, method.desc);
            if (hook == null || method.instructions == null) {
                continue;
            }

            for (AbstractInsnNode ins = method.instructions.getFirst(); ins != null; ins = ins.getNext()) {
                if (!(ins instanceof MethodInsnNode min)) {
                    continue;
                }
                // Matches only the static six-int betweenClosed overload; other overloads have
                // different descriptors and are not touched.
                if (min.getOpcode() == Opcodes.INVOKESTATIC
                        && BLOCK_POS.equals(min.owner)
                        && "betweenClosed".equals(min.name)
                        && "(IIIIII)Ljava/lang/Iterable;".equals(min.desc)) {
                    min.owner = HOOK;
                    min.name = hook;
                    min.desc = "(IIIIII)Ljava/lang/Iterable;";
                    // The hook owner is a class, so the call must not be flagged as an interface
                    // method; owner, name and descriptor are swapped in place, leaving the
                    // arguments on the stack unchanged.
                    min.itf = false;
                    // Only the first matching call in each method is redirected; any later
                    // betweenClosed call there keeps its full range.
                    break;
                }
            }
        }
    }

    private static String hook(String name, String desc) {
        if ("breakBlocks".equals(name) && BREAK_BLOCKS_DESC.equals(desc)) {
            return "trlag$breakScan";
        }
        if ("digBlocks".equals(name) && DIG_BLOCKS_DESC.equals(desc)) {
            return "trlag$digScan";
        }
        if ("removeFluid".equals(name) && REMOVE_FLUID_DESC.equals(desc)) {
            return "trlag$fluidScan";
        }
        return null;
    }
}
