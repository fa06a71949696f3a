// Stand-in for Minecraft's Rect2i: the real game is not available here; a plain rectangle.
package net.minecraft.client.renderer;

public class Rect2i {

    /**
     * Fields are final here; the real Rect2i can be moved and resized through setters.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Rect2i(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Rect2i r && r.x == x && r.y == y && r.width == width && r.height == height;
    }

    @Override
    public int hashCode() {
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "Rect2i[x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "]";
    }
}
