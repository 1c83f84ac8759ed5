// Stand-in for the game's PoseStack: a stack of 2D translations (z is ignored by the text renderer).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new float[]{0, 0});
    }

    public void pushPose() {
        stack.push(stack.peek().clone());
    }

    public void popPose() {
        stack.pop();
    }

    public void translate(float x, float y, float z) {
        stack.peek()[0] += x;
        stack.peek()[1] += y;
    }

    public int x() {
        return (int) stack.peek()[0];
    }

    public int y() {
        return (int) stack.peek()[1];
    }
}
