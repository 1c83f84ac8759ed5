/*
 * Slider that labels its 0..1 position as a whole percentage and hands itself to a callback
 * whenever the user moves it.
 */
package com.obdenix.kozhin_lib_k.gui_library_k.gui_components;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class VolumeSlider extends AbstractSliderButton {
    private final Consumer<VolumeSlider> onValueChange;

    public VolumeSlider(int pX, int pY, int pWidth, int pHeight, Component component,
                        double initValue, Consumer<VolumeSlider> onValueChange) {
        super(pX, pY, pWidth, pHeight, component, initValue);
        this.onValueChange = onValueChange;
        // Replaces the component passed to super with the percentage label at once.
        this.updateMessage();
    }

    @Override
    protected void updateMessage() {
        // The cast truncates, e.g. 0.456 shows "Vol: 45".
        this.setMessage(Component.literal("Vol: "+(int)(this.value*100)));
    }

    @Override
    protected void applyValue() {
        if (this.onValueChange != null) this.onValueChange.accept(this);
    }

    /**
     * Raw 0..1 fraction, not the percentage shown.
     */
    public double getValue() {
        return value;
    }
}
