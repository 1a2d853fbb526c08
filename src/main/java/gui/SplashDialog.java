/*
 * Modeless, ownerless start-up dialog that shows a waiting message and is made visible at once. It
 * is at least 300 by 300 pixels and centred on screen. Its close button does nothing, so the user
 * cannot close it.
 */
package gui;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public final class SplashDialog extends JDialog{

    private final int width = 300;
    private final int height = 300;


    public SplashDialog(JFrame frame)
    {
        super((Frame)null,String.format("Starting %s %s", "Haal-Khata++", "0.9"), false);
        this.add(new JLabel("Starting the application..."));
        this.setMinimumSize(new Dimension(width,height));
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        this.setLocationRelativeTo(null);//centering
        this.pack();
        this.setVisible(true);
    }

}
