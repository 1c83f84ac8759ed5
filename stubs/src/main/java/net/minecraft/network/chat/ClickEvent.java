// Stand-in for the game's ClickEvent: what clicking a piece of chat does.
package net.minecraft.network.chat;

public record ClickEvent(Action action, String value) {
    public enum Action {
        OPEN_URL
    }
}
