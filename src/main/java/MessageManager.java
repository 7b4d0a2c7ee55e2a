/*
 * Static helpers for message dialogs and help windows. Error and information dialogs go through
 * JOptionPane, and the static frame is the parent when no other is given. Error texts are split by
 * inserting "-\n". The two help methods build an uneditable editor pane whose link listener loads
 * clicked pages and records them in a history list. One opens the window at once; the other hands
 * it to a HelpButtonListener on a button. All help windows share one static history position.
 */
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

public class MessageManager {
    /**
     * Parent for the one-argument error and info dialogs, and the window that popup fills.
     */
    static JFrame frame = new JFrame();
    /**
     * Spacer sizes for Box.createRigidArea: 10 pixels wide or 10 pixels tall.
     */
    public final static Dimension hpad10 = new Dimension(10,1);
    public final static Dimension vpad10 = new Dimension(1,10);
    JLabel message;
    /**
     * Index into the current help history. It is static, so every help window and Back button
     * reads and moves the same counter.
     */
    static int positionHistory = 0;


    /**
     * Shows mssg in the shared frame, 50 pixels below the parent's location. Each call adds
     * another panel to the frame's content pane.
     */
    void popup(Component parent, String mssg) {
        message = new JLabel(mssg);
        JPanel pane= new JPanel();
	pane.setLayout(new BoxLayout(pane,BoxLayout.Y_AXIS));
        pane.add(Box.createRigidArea(vpad10));
        pane.add(message);
        pane.add(Box.createRigidArea(vpad10));

        frame.getContentPane().add("Center", pane);
        Point parentLocation = new Point(parent.getLocation());
        frame.setLocation((int) parentLocation.getX(), (int) parentLocation.getY() + 50);
        frame.pack();
        frame.setVisible(true);
    }


    static void error(Component parentFrame, String err) {
        StringBuffer errorBuffer = new StringBuffer(err);
        // Only one break is made: a 60-character text becomes 50 characters, a hyphen, a newline
        // and the last 10.
        if (err.length() > 50) errorBuffer.insert(50, "-\n");  // break long message into lines
        JOptionPane.showMessageDialog(parentFrame, errorBuffer, "Error", JOptionPane.ERROR_MESSAGE);
    }



    static void error(String err) {
        StringBuffer errorBuffer = new StringBuffer(err);
        int lines = err.length()/40;
        for (int i = 1; i<lines; i++) {
          errorBuffer.insert(40*i, "-\n");  // break long message into lines
        }
        JOptionPane.showMessageDialog(frame, errorBuffer, "Error", JOptionPane.ERROR_MESSAGE);
    }




    static void info(Component parentFrame, String info) {
        JOptionPane.showMessageDialog(parentFrame, info, "Information", JOptionPane.INFORMATION_MESSAGE);
    }



    static void info(String info) {
        JOptionPane.showMessageDialog(frame, info, "Information", JOptionPane.INFORMATION_MESSAGE);
    }



    // hides the frame, and with it the windows it owns
    static void closeAction(JFrame f) {
        f.setVisible(false);
    }




    /**
     * Opens a help window titled title, with its top-left corner at anchor, and loads urlHelp into
     * it. Dismiss disposes the window, and Back steps through paneHistory the way
     * BackButtonListener does.
     */
    static void help(String title, Point anchor, String urlHelp) {

        Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
        Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        // Page list for this window; it is final so the local listener classes below can capture
        // it.
        final Vector paneHistory = new Vector();
        final JEditorPane helpPane;
        helpPane = new JEditorPane();
        helpPane.setEditable(false);
        JScrollPane helpScrollPane = new JScrollPane(helpPane);
        helpScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        helpScrollPane.setPreferredSize(new Dimension(500, 450));
        helpScrollPane.setMinimumSize(new Dimension(10, 10));

        // An ACTIVATED link inside an HTML frame is handed to the document, so only the target
        // frame changes. Any other link replaces the page, advances the shared position and
        // inserts the new URL there. ENTERED and EXITED swap between the hand and default cursors.
        class HelpLinkListener implements HyperlinkListener {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    JEditorPane pane = (JEditorPane) e.getSource();
                    if (e instanceof HTMLFrameHyperlinkEvent) {
                        HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
                        HTMLDocument doc = (HTMLDocument)pane.getDocument();
                        doc.processHTMLFrameHyperlinkEvent(evt);
                    } else {
                        try {
                            pane.setPage(e.getURL());
                            // The position moves only after setPage returns, so a link that fails
                            // to load leaves the history unchanged. The failure goes to stderr,
                            // not to a dialog.
                            positionHistory++;
                            paneHistory.add(positionHistory, pane.getPage());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
                else if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
                    JEditorPane pane = (JEditorPane) e.getSource();
                    pane.setCursor(handCursor);
                }
                else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
                    JEditorPane pane = (JEditorPane) e.getSource();
                    pane.setCursor(defaultCursor);
                }
            }
        }

        helpPane.addHyperlinkListener(new HelpLinkListener());
        JFrame helpFrame = new JFrame(title);

        JButton okButton = new JButton("Dismiss");
        final JButton backButton = new JButton("Back");
        JPanel buttonPane = new JPanel();
        BoxLayout box1 = new BoxLayout(buttonPane, BoxLayout.X_AXIS);
        buttonPane.setLayout(box1);
        buttonPane.add(okButton);
        buttonPane.add(backButton);

	JPanel contentPane = new JPanel();
        BoxLayout box2 = new BoxLayout(contentPane, BoxLayout.Y_AXIS);
        contentPane.setLayout(box2);
        contentPane.add(helpScrollPane);
        contentPane.add(buttonPane);

        helpFrame.setContentPane(contentPane);


	class OkListener implements ActionListener {
             public void actionPerformed(ActionEvent e) {
                 helpFrame.dispose();
             }
	}

	okButton.addActionListener(new OkListener() );

	class BackListener implements ActionListener {
              public void actionPerformed(ActionEvent e) {
		positionHistory--;
		// From position 0, Back reloads the first page. If the start page failed to load, the list
		// is empty and get throws, so the message reaches the error dialog.
		if (positionHistory < 0) positionHistory=0;
		System.out.println(" history " + positionHistory);
		try {
		   helpPane.setPage((URL) paneHistory.get(positionHistory));
		} catch (IOException exc) {
			error(exc.getMessage() + "\n" + urlHelp);
        	} catch (Exception ex) {
			error(ex.getMessage() + "\n" + urlHelp);
		}
              }
	}

        backButton.addActionListener(new BackListener() );

        helpFrame.pack();
	helpFrame.setLocation((int)anchor.getX(), (int)anchor.getY() );
	helpFrame.setVisible(true);


        // The start page loads after the window is visible, and only a successful load resets the
        // position and stores the page at index 0.
        try {
          URL url = new URL(urlHelp);
          helpPane.setPage(url);
	  positionHistory=0;
	  paneHistory.add(positionHistory, helpPane.getPage() );
        } catch (IOException exc) {
          // A malformed URL is an IOException too, so it gets this message.
          JOptionPane.showMessageDialog(helpFrame, "Attempted to read a bad URL: \n" + urlHelp, "Error in Help",
		JOptionPane.ERROR_MESSAGE);
        } catch (Exception ex) {
          JOptionPane.showMessageDialog(helpFrame, "Couldn't create help URL: ", "Error in Help",
		JOptionPane.ERROR_MESSAGE);
        }
    }




    /**
     * Prepares the help pane, scroll pane, history list and link listener once, then attaches a
     * HelpButtonListener so each click on helpB opens a window around them. Nothing is shown until
     * then, and each call adds one more listener to the button.
     */
    static void help(JButton helpB,  String urlHelp) {

        Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
        Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        final Vector paneHistory = new Vector();
        final JEditorPane helpPane;         // text display
        helpPane = new JEditorPane();
        helpPane.setEditable(false);

        JScrollPane helpScrollPane = new JScrollPane(helpPane);
        helpScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        helpScrollPane.setPreferredSize(new Dimension(500, 450));
        helpScrollPane.setMinimumSize(new Dimension(10, 10));

        // Same link handling as the other help method, writing to this call's paneHistory.
        class HelpLinkListener implements HyperlinkListener {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    JEditorPane pane = (JEditorPane) e.getSource();
                    if (e instanceof HTMLFrameHyperlinkEvent) {
                        HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
                        HTMLDocument doc = (HTMLDocument)pane.getDocument();
                        doc.processHTMLFrameHyperlinkEvent(evt);
                    } else {
                        try {
                            pane.setPage(e.getURL());
                            positionHistory++;
                            paneHistory.add(positionHistory, pane.getPage());
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
                else if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
                    JEditorPane pane = (JEditorPane) e.getSource();
                    pane.setCursor(handCursor);
                }
                else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
                    JEditorPane pane = (JEditorPane) e.getSource();
                    pane.setCursor(defaultCursor);
                }
            }
        }

        helpPane.addHyperlinkListener(new HelpLinkListener());

	helpB.addActionListener( new HelpButtonListener(helpScrollPane,
						   helpPane, paneHistory, urlHelp, helpB) );

    }



}
