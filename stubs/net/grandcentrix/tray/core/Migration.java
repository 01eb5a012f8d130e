// Stand-in for Tray's migration type (net.grandcentrix.tray:tray), which no registry here serves:
// the type TrayPreferences.migrate takes, written from APEModulePreferences' use of it.
package net.grandcentrix.tray.core;

/**
 * One value to copy into a {@link net.grandcentrix.tray.TrayPreferences} module.
 */
public interface Migration {

    /**
     * The key the value is stored under in the module.
     */
    String getTrayKey();

    /**
     * The value to copy, or null when there is nothing to copy.
     */
    Object getData();
}
