// Stand-in for Brigadier's CommandDispatcher: parses space-separated words along the registered tree.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

@SuppressWarnings("unchecked")
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");
    private final Map<String, Object> arguments = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public List<String> roots() {
        return root.children.stream().map(child -> ((LiteralArgumentBuilder<S>) child).literal).toList();
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = walk(input);
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }

    public Suggestions suggest(String input, S source) throws CommandSyntaxException {
        int cut = input.lastIndexOf(' ');
        SuggestionsBuilder builder = new SuggestionsBuilder(input.substring(cut + 1));
        for (ArgumentBuilder<S, ?> child : (cut < 0 ? root : walk(input.substring(0, cut))).children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.literal.startsWith(builder.getRemaining())) {
                builder.suggest(literal.literal);
            } else if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.suggestions != null) {
                ((SuggestionProvider<S>) argument.suggestions).getSuggestions(new CommandContext<>(source, arguments), builder);
            }
        }
        return builder.buildFuture().join();
    }

    private ArgumentBuilder<S, ?> walk(String input) throws CommandSyntaxException {
        arguments.clear();
        ArgumentBuilder<S, ?> node = root;
        // Splitting on single spaces makes every argument exactly one word, whereas Brigadier
        // reads with a StringReader, so quoted or greedy string arguments can span spaces there.
        for (String word : input.split(" ", -1)) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.children) {
                // An argument node accepts any word, and the first one listed wins unless a
                // literal matches; Brigadier instead tries each argument's parser on the input.
                if (child instanceof LiteralArgumentBuilder<?> literal ? literal.literal.equals(word) : next == null) next = child;
            }
            if (next == null) throw new CommandSyntaxException("Unknown command at: " + word);
            if (next instanceof RequiredArgumentBuilder<?, ?> argument) arguments.put(argument.name, argument.type.parse(word));
            node = next;
        }
        return node;
    }
}
