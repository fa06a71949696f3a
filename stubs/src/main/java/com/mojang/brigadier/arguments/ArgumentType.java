// Stand-in for Mojang's Brigadier ArgumentType: the real library is not available here.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Gets one whole word here, not Brigadier's StringReader.
     */
    T parse(String word) throws CommandSyntaxException;
}
