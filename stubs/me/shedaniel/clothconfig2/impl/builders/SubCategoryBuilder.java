// Stand-in for Cloth Config's SubCategoryBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.*;
import java.util.stream.*;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder.Field;
import net.minecraft.network.chat.Component;

/**
 * Cloth Config's SubCategoryBuilder also implements List itself.
 */
public class SubCategoryBuilder extends Field<List<Field<?>>> {
    public SubCategoryBuilder(Component label) { super(label, new ArrayList<>()); }

    public void add(Field<?> entry) { value.add(entry); }
    @Override public Stream<Field<?>> all() { return Stream.concat(Stream.of(this), value.stream().flatMap(Field::all)); }
    @Override public String toString() { return label.getString() + value.stream().map(entry -> "\n" + entry).collect(Collectors.joining()).replace("\n", "\n  "); }
}
