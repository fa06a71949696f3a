// Stand-in for Minecraft's DamageSource: the real game is not available here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity attacker) {

    public Entity m_7639_() {
        return attacker;
    }
}
