// Stand-in for the game's start: loads the mod as Fabric does, then plays a session.
package net.minecraft.client.main;

import com.google.gson.*;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.debug.EntityHitboxDebugRenderer;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Main {
    private static final Path FILE = Path.of("config", "dorronex.json");
    public static final Map<String, List<Object>> ENTRYPOINTS = new HashMap<>();
    // Head injections by "class.method", run until one cancels.
    private static final Map<String, Predicate<Object[]>> HEADS = new HashMap<>();

    public static void load() throws Exception {
        JsonObject mod = read("fabric.mod.json");
        // Only the English file is read, unlike the game, which loads the chosen language over
        // English.
        Component.LANG = read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = read(config.getAsString());
            for (JsonElement name : mixins.getAsJsonArray("client")) apply(Class.forName(mixins.get("package").getAsString() + "." + name.getAsString()));
        }
        for (var key : mod.getAsJsonObject("entrypoints").entrySet()) {
            for (JsonElement name : key.getValue().getAsJsonArray()) {
                ENTRYPOINTS.computeIfAbsent(key.getKey(), k -> new ArrayList<>()).add(Class.forName(name.getAsString()).getConstructor().newInstance());
            }
        }
        for (Object client : ENTRYPOINTS.get("client")) ((ClientModInitializer) client).onInitializeClient();
    }

    private static JsonObject read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/" + resource))).getAsJsonObject();
    }

    /**
     * Only HEAD injections are honoured, called reflectively through head before the target's own
     * body, unlike Mixin, which rewrites the target class's bytecode and supports many injection
     * points.
     */
    private static void apply(Class<?> mixin) throws Exception {
        ClassNode node = new ClassNode();
        new ClassReader(mixin.getResourceAsStream(mixin.getSimpleName() + ".class")).accept(node, 0);
        // @Mixin stays in the class file only.
        String target = ((List<Type>) node.invisibleAnnotations.get(0).values.get(1)).get(0).getClassName();
        Object instance = mixin.getConstructor().newInstance();
        for (Method handler : mixin.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject == null || !inject.at()[0].value().equals("HEAD")) continue;
            handler.setAccessible(true);
            HEADS.merge(target + "." + inject.method()[0], args -> {
                CallbackInfo ci = new CallbackInfo(inject.method()[0], inject.cancellable());
                try {
                    handler.invoke(instance, Stream.concat(Arrays.stream(args), Stream.of(ci)).toArray());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return ci.isCancelled();
            }, Predicate::or);
        }
    }

    public static boolean head(Object target, String method, Object... args) {
        return HEADS.getOrDefault(target.getClass().getName() + "." + method, none -> false).test(args);
    }

    /**
     * A tick here only fires end-of-tick handlers, unlike the game, which also runs the world,
     * input and rendering.
     */
    public static void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance()); }

    // You, a moving zombie, a cow, an item, an invisible villager and a golem too far off.
    public static void scene() {
        Minecraft mc = Minecraft.getInstance();
        mc.level = new Minecraft.Level();
        mc.player = spawn(new Player(), 0);
        spawn(new Mob(EntityType.ZOMBIE), 4).oldPos = new Vec3(3, 64, 0);
        spawn(new Mob(EntityType.COW), -3);
        spawn(new ItemEntity(), 1);
        spawn(new Mob(EntityType.VILLAGER), 2).invisible = true;
        spawn(new Mob(EntityType.IRON_GOLEM), 100);
        mc.partialTick = 0.5f;
    }

    private static <E extends Entity> E spawn(E entity, double x) {
        entity.pos = entity.oldPos = new Vec3(x, 64, 0);
        Minecraft.getInstance().level.add(entity);
        return entity;
    }

    /**
     * Unlike the game's Main, which parses arguments and starts the client, this plays one
     * scripted session and prints what it sees.
     */
    public static void main(String[] args) throws Exception {
        load();
        scene();
        Minecraft mc = Minecraft.getInstance();
        KeyMapping key = KeyMappingHelper.KEYS.get(0);
        key.click();
        tick();
        ConfigBuilder screen = (ConfigBuilder) mc.screen;
        screen.root.find("entity.minecraft.zombie").set(0xAA00AA);
        System.out.println("== " + key.category.label().getString() + ": " + Component.translatable(key.name).getString() + " (" + key.key + "), zombie set to #AA00AA\n" + screen.root);
        screen.save();
        System.out.println("== Saved:\n" + Files.readString(FILE) + "\n== Frame in first person:");
        mc.setScreen(null);
        new EntityHitboxDebugRenderer().emitGizmos(0, 65.6, 0, null, box -> true, 0.5f);
        Gizmos.FRAME.forEach(System.out::println);
        Screen parent = new Screen();
        Screen fromModMenu = ((ModMenuApi) ENTRYPOINTS.get("modmenu").get(0)).getModConfigScreenFactory().create(parent);
        System.out.println("== Mod Menu screen over its parent: " + (((ConfigBuilder) fromModMenu).parent == parent));
        Files.delete(FILE);
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(mc);
        System.out.println("== Client stopping wrote " + Files.readString(FILE).length() + " bytes");
    }
}
