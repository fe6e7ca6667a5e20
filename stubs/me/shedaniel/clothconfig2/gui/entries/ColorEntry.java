// Stand-in for Cloth Config's ColorEntry.
package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import net.minecraft.network.chat.Component;

public class ColorEntry extends ConfigEntryBuilder.Field<Integer> {
    public ColorEntry(Component label, int value) { super(label, value); setMin(0); setMax(0xFFFFFF); }
    @Override protected String show(Integer value) { return String.format("#%06X", value); }
}
