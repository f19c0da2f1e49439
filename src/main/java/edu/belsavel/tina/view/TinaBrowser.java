/*
 * The program's main window, built from its controller's menus. Each Action becomes a menu item.
 * Each string becomes an empty submenu kept under that string in fSavedMenusMap. The Open Recent
 * submenu is rebuilt whenever the shared action list changes.
 */
package edu.belsavel.tina.view;

import edu.belsavel.tina.controller.TinaController;
import edu.belsavel.tina.util.TinaActionList;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/** The main window, with the menus its controller gives. */
public class TinaBrowser extends JFrame {

    /** The key of the File → Open Recent submenu among the controller's menu entries. */
    public static final String OPEN_RECENT = "Open Recent";

    /**
     * Keyed by the raw entry string, while the submenu title has underscores removed:
     * "Recent_Files" is saved under that key but titled "RecentFiles".
     */
    protected final Map<String, JMenu> fSavedMenusMap = new HashMap<>();

    public TinaBrowser(TinaController aController, final TinaActionList aOpenRecentActionList) {
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        JMenuBar menuBar = new JMenuBar();
        // Menus appear in the iteration order of the controller's map.
        for (Map.Entry<String, Object[]> menu : aController.getMenus().entrySet()) {
            JMenu jMenu = menuBar.add(new JMenu(menu.getKey()));
            for (Object entry : menu.getValue()) {
                if (entry instanceof Action) {
                    jMenu.add((Action) entry);
                } else {
                    // Any entry that is not an Action must be a String, or the cast throws
                    // ClassCastException.
                    fSavedMenusMap.put((String) entry, (JMenu) jMenu.add(new JMenu(((String) entry).replace("_", ""))));
                }
            }
        }
        setJMenuBar(menuBar);

        final TinaBrowserMenu openRecent = new TinaBrowserMenu();
        // The controller must list OPEN_RECENT. Otherwise fMenu stays null and the first list
        // change throws NullPointerException in resetMenuActions.
        openRecent.setJMenu(fSavedMenusMap.get(OPEN_RECENT));
        // The submenu starts empty and is filled only on a list change, from the whole list each
        // time.
        aOpenRecentActionList.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) {
                contentsChanged(e);
            }

            public void intervalRemoved(ListDataEvent e) {
                contentsChanged(e);
            }

            public void contentsChanged(ListDataEvent e) {
                openRecent.resetMenuActions(Collections.list(aOpenRecentActionList.elements()), OPEN_RECENT);
            }
        });
    }

    /** A submenu whose items are replaced by a list of actions. */
    public static class TinaBrowserMenu {

        private JMenu fMenu;

        public void setJMenu(JMenu aMenu) {
            fMenu = aMenu;
        }

        public void resetMenuActions(List<? extends Action> aActions, String aActionCommand) {
            // Clears the items first, so entries removed from the list disappear.
            fMenu.removeAll();
            for (Action action : aActions) {
                // Every item gets the same action command.
                fMenu.add(action).setActionCommand(aActionCommand);
            }
        }
    }
}
