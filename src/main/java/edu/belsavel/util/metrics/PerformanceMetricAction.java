/*
 * Subclasses put their work in actionPerformedMetrics, and actionPerformed times that call and
 * logs it at INFO under the action's NAME, in whole milliseconds rounded down (1.9 ms logs 1).
 */
package edu.belsavel.util.metrics;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/** An action that records how long each use takes. */
public abstract class PerformanceMetricAction extends AbstractAction {

    public PerformanceMetricAction(String aName) {
        super(aName);
    }

    public abstract void actionPerformedMetrics(ActionEvent e);

    @Override
    public void actionPerformed(ActionEvent e) {
        long start = System.nanoTime();
        actionPerformedMetrics(e);
        // Nothing is logged if actionPerformedMetrics throws.
        Logger.getLogger(PerformanceMetricAction.class.getName())
                .info(getValue(NAME) + " took " + (System.nanoTime() - start) / 1000000 + " ms");
    }
}
