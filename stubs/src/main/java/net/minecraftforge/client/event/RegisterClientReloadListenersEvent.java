// Stand-in for Forge's RegisterClientReloadListenersEvent, posted on the mod bus as resources load.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
}
