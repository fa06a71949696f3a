// Stand-in for Forge's ModConfigEvent: the real Forge is not available here.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod's bus when one of its configs has been loaded or reloaded. */
public class ModConfigEvent extends Event {

    /** The config was read for the first time (a server started). */
    public static class Loading extends ModConfigEvent {
    }

    /** The config file was read again. */
    public static class Reloading extends ModConfigEvent {
    }
}
