// Stand-in for the game's ChatFormatting: the colours and formats the library uses, with their codes.
package net.minecraft;

public enum ChatFormatting {
    GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), UNDERLINE('n');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
