/*
 * Extends the base browser window with a recent-retrieve menu and background help-set loading. The
 * constructor takes the menu that the superclass stored under the recent-retrieve key, wraps it,
 * and then starts two delayed help-set loader threads. Callers later refill that menu through the
 * setter.
 */
package edu.belsavel.apt.view;

import edu.belsavel.tina.controller.TinaController;
import edu.belsavel.tina.util.HelpManager;
import edu.belsavel.tina.util.HelpSets;
import edu.belsavel.tina.util.TinaActionList;
import edu.belsavel.tina.view.TinaBrowser;

import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;

public class AptBrowser extends TinaBrowser {
    /**
     * Key used to look up the recent-retrieve menu in fSavedMenusMap; it must match the key under
     * which the base class stored that menu.
     */
    public static final String RECENT_RETRIEVE_ACTIONS = "_Recent Retrieve from BelsaVel Actions";
    private final TinaBrowserMenu fRecentRetrieves = new TinaBrowserMenu();

    public AptBrowser(TinaController controller, TinaActionList openRecentActionList) {
        super(controller, openRecentActionList);
        
        // This runs only after super(...) returns, so the map must already be filled by then; a
        // missing key gives null, and that null is passed straight to setJMenu.
        final JMenu recentRetrieveMenu = fSavedMenusMap.get(RECENT_RETRIEVE_ACTIONS);
        fRecentRetrieves.setJMenu(recentRetrieveMenu);

        loadHelpSets();
    }

    private void loadHelpSets() {
        //Thread to cause CP data documentation to be loaded in the background,
        //started a second later than the P2PI help set.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Waits 11 s, one second longer than the P2PI loader's 10 s, so the CP set is
                    // requested second; an interrupt only prints the trace and loads at once.
                    Thread.sleep(11000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                HelpManager.getInstance().getHelpSet(HelpSets.CP);
            }
        }, "CP Helpset Loader Thread").start();
        
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                HelpManager.getInstance().getHelpSet(HelpSets.PII_INSTR);
            }
        }, "P2PI Helpset Loader Thread").start();
    }

    public void setRecentRetrieveFromBelsavelActions(List<? extends Action> actions) {
        // Replaces the menu's current items with the given actions, tagged with the fixed property
        // id.
        fRecentRetrieves.resetMenuActions(actions, "RetrieveRecentPropId");
    }


}
