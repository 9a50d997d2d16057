// Stand-in for Mojang's brigadier: walks the registered tree word by word, honouring each node's
// requirement, and runs the command of the node it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        // Splitting on whitespace limits each argument to one word, unlike brigadier, whose
        // argument types read their own span of the input.
        for (String word : input.trim().split("\\s+")) {
            node = child(node.children, word, source, arguments);
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> child(List<ArgumentBuilder<S, ?>> children, String word, S source,
                                        Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException failure = new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
        for (ArgumentBuilder<S, ?> child : children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.literal.equals(word)) {
                return child;
            }
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                try {
                    arguments.put(argument.name, argument.type.parse(word));
                    return child;
                } catch (CommandSyntaxException e) {
                    failure = e;
                }
            }
        }
        throw failure;
    }
}
