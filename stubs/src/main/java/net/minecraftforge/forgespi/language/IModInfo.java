// Stand-in for Forge's IModInfo: a loaded mod's version as read from its mods.toml.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getVersion();
}
