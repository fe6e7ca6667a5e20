// Stand-in for Cloth Config's ConfigEntryBuilder; a Field builds itself.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.stream.Stream;
import me.shedaniel.clothconfig2.gui.entries.ColorEntry;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public Field<Boolean> startBooleanToggle(Component label, boolean value) { return new Field<>(label, value); }
    public Field<Float> startFloatField(Component label, float value) { return new Field<>(label, value); }
    public Field<Integer> startIntSlider(Component label, int value, int min, int max) { return new Field<>(label, value).setMin(min).setMax(max); }
    public ColorEntry startColorField(Component label, int value) { return new ColorEntry(label, value); }
    public SubCategoryBuilder startSubCategory(Component label) { return new SubCategoryBuilder(label); }

    public static class Field<T> {
        public Component label;
        public T value, defaultValue;
        private Comparable min, max;
        private Consumer<T> saveConsumer;

        public Field(Component label, T value) { this.label = label; this.value = value; }
        public Field<T> setDefaultValue(T value) { defaultValue = value; return this; }
        /**
         * The tooltip is ignored in this stub, unlike Cloth Config, which shows it on hover.
         */
        public Field<T> setTooltip(Component tooltip) { return this; }
        public Field<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }
        public Field<T> setMin(T min) { this.min = (Comparable) min; return this; }
        public Field<T> setMax(T max) { this.max = (Comparable) max; return this; }
        /**
         * Returns this same field, unlike Cloth Config, which builds a separate list entry.
         */
        public <E extends Field<T>> E build() { return (E) this; }

        public boolean set(Object typed) {
            boolean valid = (min == null || min.compareTo(typed) <= 0) && (max == null || max.compareTo(typed) >= 0);
            if (valid) value = (T) typed;
            return valid;
        }

        public void save() { if (saveConsumer != null) saveConsumer.accept(value); }
        public Stream<Field<?>> all() { return Stream.of(this); }
        public Field<?> find(String label) { return all().filter(entry -> entry.label.getString().equals(label)).findFirst().orElse(null); }
        protected String show(T value) { return String.valueOf(value); }
        @Override public String toString() { return label.getString() + " = " + show(value) + " (default " + show(defaultValue) + ")"; }
    }
}
