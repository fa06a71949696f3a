package com.weldalin.bountyboard.bounty;

import java.util.Random;

import net.minecraft.network.chat.Component;

/**
 * Groups translation keys by event; each array is a pool of interchangeable wordings for that
 * event.
 */
public class Bulletins
{
    /**
     * Non-anonymous added and removed messages receive the issuer name then the target name, so
     * each key's placeholders must follow that order.
     */
    public static final String[] BOUNTY_ADDED = {"bounty.orabyxbounty.added_0",
                                                 "bounty.orabyxbounty.added_1",
                                                 "bounty.orabyxbounty.added_2"};

    /**
     * Anonymous variants receive only the target name.
     */
    public static final String[] BOUNTY_ADDED_ANON = {"bounty.orabyxbounty.added.anonymous_0",
                                                      "bounty.orabyxbounty.added.anonymous_1",
                                                      "bounty.orabyxbounty.added.anonymous_2",
                                                      "bounty.orabyxbounty.added.anonymous_3"};

    public static final String[] BOUNTY_REMOVED = {"bounty.orabyxbounty.remove_0",
                                                   "bounty.orabyxbounty.remove_1",
                                                   "bounty.orabyxbounty.remove_2"};

    public static final String[] BOUNTY_REMOVED_ANON = {"bounty.orabyxbounty.remove.anonymous_0",
                                                         "bounty.orabyxbounty.remove.anonymous_1",
                                                         "bounty.orabyxbounty.remove.anonymous_2"};

    public static final String[] BOUNTY_CLOSING = {"bounty.orabyxbounty.closing_0",
                                                   "bounty.orabyxbounty.closing_1"};

    public static final String[] BOUNTY_CLOSING_ANON = {"bounty.orabyxbounty.closing.anonymous_0",
                                                        "bounty.orabyxbounty.closing.anonymous_1"};

    /**
     * <p>Retrieves a random messaged based on the bulletin type provided.</p>
     *
     * <p>Once a message is retrieved from {@link Bulletins}, you pass in
     * the values for each parameter in the bulletin.</p>
     *
     * @param messageType The bulletin type. See variables in {@link Bulletins}.
     * @param args        The list of parameters to pass to the bulletin.
     * @return A {@link Component} with placeholders filled in by the arguments.
     */
    public static Component getRandom(String[] messageType, Object... args)
    {
        // Picks one key uniformly; an empty array throws, so every pool needs at least one entry.
        final String message = messageType[new Random().nextInt(messageType.length)];
        // Returns a translatable component, so the key is resolved on the receiving client with
        // args filling its placeholders.
        return Component.m_237110_(message, args);
    }
}
