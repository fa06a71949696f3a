// Stand-in for Mojang's Brigadier CommandSyntaxException: the real library is not available here.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;

    public CommandSyntaxException(Message message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Only the message text; Brigadier also appends the position and input when it has them.
        return message.getString();
    }
}
