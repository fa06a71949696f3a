// Stand-in for Mojang's Brigadier CommandDispatcher: the real library is not available here.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND =
            new SimpleCommandExceptionType(() -> "Unknown or incomplete command");

    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Input is split at single spaces and each word is matched against exactly one node, so an
     * argument can never span words here. Brigadier instead parses arguments from a reader, where
     * greedy or quoted strings may hold spaces.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> options = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.split(" ", -1)) {
            if (word.isEmpty()) {
                throw UNKNOWN_COMMAND.create();
            }
            node = match(options, word, source, context);
            options = node.getChildren();
        }
        if (node == null || node.getCommand() == null) {
            throw UNKNOWN_COMMAND.create();
        }
        return node.getCommand().run(context);
    }

    // A literal naming the word wins; otherwise the first argument whose type parses the word.
    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> options, String word, S source,
                                        CommandContext<S> context) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> option : options) {
            if (option instanceof LiteralArgumentBuilder && option.getRequirement().test(source)
                    && option.accepts(word, context)) {
                return option;
            }
        }
        CommandSyntaxException failure = null;
        for (ArgumentBuilder<S, ?> option : options) {
            if (option instanceof LiteralArgumentBuilder || !option.getRequirement().test(source)) {
                continue;
            }
            try {
                if (option.accepts(word, context)) {
                    return option;
                }
            } catch (CommandSyntaxException e) {
                if (failure == null) {
                    failure = e;
                }
            }
        }
        throw failure != null ? failure : UNKNOWN_COMMAND.create();
    }
}
