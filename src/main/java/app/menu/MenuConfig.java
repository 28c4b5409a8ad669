package app.menu;

import android.app.Application;

import com.bridetor.core.AdSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The module menu's config: its items in display order and the ad settings; one shared instance is
 * created by MenuConfigBuilder.start.
 */
public class MenuConfig {
    public final AdSettings adSettings;
    public final List<ModuleMenuItem> items;

    MenuConfig(AdSettings adSettings, List<ModuleMenuItem> items) {
        this.adSettings = adSettings;
        this.items = items;
    }

    private static MenuConfig _instance;

    /**
     * Returns null until MenuConfigBuilder.start has run.
     */
    public static MenuConfig getInstance() {
        return _instance;
    }

    public static class MenuConfigBuilder {
        private AdSettings adSettings;
        private List<ModuleMenuItem> items = new ArrayList<>();

        public MenuConfigBuilder(Application app) {
        }

        public MenuConfigBuilder setAdSettings(AdSettings adSettings) {
            this.adSettings = adSettings;
            return this;
        }

        public MenuConfigBuilder setItems(List<ModuleMenuItem> items) {
            this.items = items;
            return this;
        }

        public void start() {
            _instance = new MenuConfig(adSettings, items);
        }
    }
}
