package edu.belsavel.tina.util;

import javax.swing.Action;
import javax.swing.DefaultListModel;

/** A list of actions whose menu follows its changes, such as File → Open Recent. */
public class TinaActionList extends DefaultListModel<Action> {
}
