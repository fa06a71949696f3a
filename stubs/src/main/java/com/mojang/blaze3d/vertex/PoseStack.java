// Stand-in for Mojang's PoseStack: the real game is not available here; it keeps a stack of scales and translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {

    // One pose: a scale and a translation, applied scale first.
    private static final class Pose {
        float scaleX = 1.0F;
        float scaleY = 1.0F;
        float scaleZ = 1.0F;
        float x;
        float y;
        float z;

        Pose copy() {
            Pose pose = new Pose();
            pose.scaleX = scaleX;
            pose.scaleY = scaleY;
            pose.scaleZ = scaleZ;
            pose.x = x;
            pose.y = y;
            pose.z = z;
            return pose;
        }
    }

    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose());
    }

    // pushPose
    public void m_85836_() {
        poses.push(poses.peek().copy());
    }

    // popPose: a pop without its push is a bug in the caller
    public void m_85849_() {
        // Popping the last pose throws here, while Minecraft's PoseStack removes it without
        // checking.
        if (poses.size() == 1) {
            throw new IllegalStateException("popPose without a matching pushPose");
        }
        poses.pop();
    }

    // scale
    public void m_85841_(float x, float y, float z) {
        Pose pose = poses.peek();
        pose.scaleX *= x;
        pose.scaleY *= y;
        pose.scaleZ *= z;
    }

    // translate, in the current (scaled) units
    public void m_252880_(float x, float y, float z) {
        Pose pose = poses.peek();
        pose.x += x * pose.scaleX;
        pose.y += y * pose.scaleY;
        pose.z += z * pose.scaleZ;
    }
}
