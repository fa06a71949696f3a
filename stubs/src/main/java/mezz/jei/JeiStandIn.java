// Stand-in for JEI's runtime: the real JEI is not available here. It keeps the gui handlers the
// plugins register and asks them for the areas to keep clear on a screen.
package mezz.jei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;

public class JeiStandIn implements IGuiHandlerRegistration {

    public static final JeiStandIn INSTANCE = new JeiStandIn();

    private final Map<Class<?>, IGuiContainerHandler<?>> handlers = new LinkedHashMap<>();

    @Override
    public <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(Class<? extends T> screenClass, IGuiContainerHandler<T> handler) {
        handlers.put(screenClass, handler);
    }

    public boolean hasHandler(Class<?> screenClass) {
        return handlers.containsKey(screenClass);
    }

    @SuppressWarnings("unchecked")
    public List<Rect2i> areasFor(AbstractContainerScreen<?> screen) {
        List<Rect2i> areas = new ArrayList<>();
        handlers.forEach((screenClass, handler) -> {
            if (screenClass.isInstance(screen)) {
                areas.addAll(((IGuiContainerHandler<AbstractContainerScreen<?>>) handler).getGuiExtraAreas(screen));
            }
        });
        return areas;
    }
}
