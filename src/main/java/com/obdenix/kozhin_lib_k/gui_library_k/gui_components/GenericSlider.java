package com.obdenix.kozhin_lib_k.gui_library_k.gui_components;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Универсальный слайдер для Minecraft с поддержкой:
 * - Динамическое форматирование отображаемого значения
 * - Настраиваемые диапазоны и шаги изменения
 * - Подсказки через {@link net.minecraft.client.gui.components.Tooltip}
 * - Обратные вызовы при изменении значения
 *
 * @see AbstractSliderButton
 */
@OnlyIn(Dist.CLIENT)
public class GenericSlider extends AbstractSliderButton {
    private final double minValue;
    private final double maxValue;
    private final float step;
    private final Consumer<Double> onValueChange;
    private final ValueFormatter formatter;

    /**
     * Создает новый слайдер с указанными параметрами.
     * <p>
     * Пример использования:
     * <pre>{@code
     * new GenericSlider(
     *     10, 50, 200, 20,
     *     0, 100, 1,
     *     50,
     *     v -> config.setValue(v),
     *     v -> Component.literal("Скорость: " + v),
     *     Component.literal("Настройте скорость анимации")
     * );
     * }</pre>
     *
     * @param x Позиция по горизонтали
     * @param y Позиция по вертикали
     * @param width Ширина слайдера
     * @param height Высота слайдера
     * @param minValue Минимальное возможное значение
     * @param maxValue Максимальное возможное значение
     * @param step Шаг изменения значения (0 - без дискретизации)
     * @param initialValue Начальное значение
     * @param onValueChange Колбэк при изменении значения
     * @param formatter Форматтер для отображения значения
     * @param tooltip Текст подсказки
     */
    public GenericSlider(int x, int y, int width, int height,
                         double minValue, double maxValue, float step,
                         double initialValue,
                         Consumer<Double> onValueChange,
                         ValueFormatter formatter,
                         Component tooltip) {
        // The position is passed as 0 and replaced below, once the range fields are set.
        super(x, y, width, height, Component.empty(), 0.0D);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.onValueChange = onValueChange;
        this.formatter = formatter;

        // Устанавливаем начальное значение
        // Stores the clamped value as a 0..1 fraction. Example: range 0..100, initial 150 gives
        // 1.0, initial 25 gives 0.25.
        this.value = (Mth.clamp(initialValue, minValue, maxValue) - minValue)
                / (maxValue - minValue);

        // Добавляем подсказку, если задана
        if (tooltip != null) {
            // A null tooltip leaves the slider without one.
            this.setTooltip(Tooltip.create(tooltip));
        }

        // Until this call the message is empty.
        this.updateMessage();
    }

    /**
     * @return Текущее значение слайдера в реальных единицах
     */
    public double getSliderValue() {
        // Maps the 0..1 fraction back to real units. Example: 0.5 on 0..100 gives 50.
        return Mth.clamp(value * (maxValue - minValue) + minValue, minValue, maxValue);
    }

    @Override
    protected void updateMessage() {
        this.setMessage(formatter.format(getSliderValue()));
    }

    @Override
    protected void applyValue() {
        // A step of 0 or less leaves the value continuous.
        if (step > 0) {
            // Example: step 5, value 47.3 gives round(9.46) = 9, then 45.
            double rounded = Math.round(getSliderValue() / step) * step;
            // Writes the snapped value back so the handle jumps to the step position.
            value = (Mth.clamp(rounded, minValue, maxValue) - minValue) / (maxValue - minValue);
        }
        // Called without a null check, so onValueChange must be set. It receives the value after
        // snapping.
        onValueChange.accept(getSliderValue());
    }

    /**
     * Интерфейс для кастомного форматирования значения
     */
    @FunctionalInterface
    public interface ValueFormatter {
        /**
         * Форматирует значение для отображения
         *
         * @param value Текущее значение
         * @return Отформатированный текст для отображения
         */
        Component format(double value);
    }
}
