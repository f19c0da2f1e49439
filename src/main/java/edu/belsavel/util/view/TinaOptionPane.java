/*
 * Passes message dialogs straight to JOptionPane, so each call blocks its caller until the modal
 * dialog is closed.
 */
package edu.belsavel.util.view;

import java.awt.Component;

import javax.swing.JOptionPane;

public class TinaOptionPane {

    public static void showMessageDialog(Component aParent, Object aMessage) {
        JOptionPane.showMessageDialog(aParent, aMessage);
    }

    public static void showMessageDialog(Component aParent, Object aMessage, String aTitle, int aMessageType) {
        JOptionPane.showMessageDialog(aParent, aMessage, aTitle, aMessageType);
    }
}
