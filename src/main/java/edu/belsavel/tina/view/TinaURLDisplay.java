/*
 * Fetches a page as text and shows it as read-only HTML in a dialog with one button per given
 * action and a Close button. The download runs on the caller's thread, and the dialog is built
 * later on the event thread.
 */
package edu.belsavel.tina.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class TinaURLDisplay {

    public static String getURLText(URL aURL) throws IOException {
        // Reads the whole stream and decodes it as UTF-8, whatever charset the page declares.
        try (InputStream in = aURL.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Shows the page at the URL in a dialog with a button per action, and Close. */
    public static void showURL(final Component aParent, final String aTitle, URL aURL, final Action[] aActions)
            throws IOException {
        // Fetched before invokeLater, so read errors reach the caller and no dialog appears.
        final String page = getURLText(aURL);
        SwingUtilities.invokeLater(() -> {
            // The dialog is owned by the frame that holds aParent. It is modeless, so this task
            // does not block the event thread.
            final JDialog dialog = new JDialog(JOptionPane.getFrameForComponent(aParent), aTitle);
            JEditorPane pane = new JEditorPane("text/html", page);
            pane.setEditable(false);
            JPanel buttons = new JPanel();
            for (Action action : aActions) {
                buttons.add(new JButton(action));
            }
            JButton close = new JButton("Close");
            // Only Close disposes of the dialog; the action buttons leave it open.
            close.addActionListener(e -> dialog.dispose());
            buttons.add(close);
            dialog.add(new JScrollPane(pane));
            dialog.add(buttons, BorderLayout.SOUTH);
            dialog.setSize(500, 400);
            dialog.setLocationRelativeTo(aParent);
            dialog.setVisible(true);
        });
    }
}
