package app.menu;

import android.content.Intent;

/**
 * One entry of the module menu: its title and icon resources and the intent a tap starts.
 */
public class ModuleMenuItem {
    public final int title;
    public final int icon;
    public final Intent intent;

    public ModuleMenuItem(int title, int icon, Intent intent) {
        this.title = title;
        this.icon = icon;
        this.intent = intent;
    }
}
