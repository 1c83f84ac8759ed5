// Stand-in for the game's PackRepository: the selected resource pack ids, bottom first.
package net.minecraft.server.packs.repository;

import java.util.Collection;
import java.util.List;

public class PackRepository {
    private List<String> selected = List.of();

    public Collection<String> getSelectedIds() {
        return selected;
    }

    public void setSelected(Collection<String> ids) {
        selected = List.copyOf(ids);
    }
}
