/*
 * Builds a new help window on each click of the help button, reusing the scroll pane, editor pane
 * and history list it was given. HelpButtonListener passes itself to BackButtonListener, which
 * reads helpPane, paneHistory and urlHelp through package access. HideFrameListener hides the
 * window on OK. Once the window shows, the start page is loaded and recorded at history position
 * 0.
 */
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// Opens a help frame next to the help button and loads the help page

 class HelpButtonListener implements ActionListener {
 	
	final String urlHelp;

	/**
	 * Visited page URLs, indexed by MessageManager.positionHistory. MessageManager.help also adds
	 * to this list through the link listener it attaches to helpPane.
	 */
	final Vector paneHistory;

	final JEditorPane helpPane;
	
        private final JScrollPane helpScrollPane;
	
        private final JButton helpB;

 	HelpButtonListener(
			   JScrollPane helpScrollPane,
			   JEditorPane helpPane,
			   Vector paneHistory,
			   String urlHelp,
			   JButton helpB ) {
	 	this.helpScrollPane = helpScrollPane;
	 	this.helpPane = helpPane;
	 	this.paneHistory = paneHistory;
	 	this.urlHelp = urlHelp;
	 	this.helpB = helpB;	
	}


         public void actionPerformed(ActionEvent e) {
                JFrame helpFrame = new JFrame("HELP :");

		JButton okButton = new JButton("OK");

		JButton backButton = new JButton("Back");

		JPanel buttonPane = new JPanel();

        	BoxLayout box1 = new BoxLayout(buttonPane, BoxLayout.X_AXIS);

		buttonPane.setLayout(box1);

		buttonPane.add(okButton);

		buttonPane.add(backButton);

		JPanel contentPane = new JPanel();

	        BoxLayout box2 = new BoxLayout(contentPane, BoxLayout.Y_AXIS);

		contentPane.setLayout(box2);

		// A Swing component has only one parent, so adding the shared scroll pane here takes it
		// out of any window built by an earlier click.
		contentPane.add(helpScrollPane);

		contentPane.add(buttonPane);

		helpFrame.setContentPane(contentPane);

		okButton.addActionListener(
			   	new HideFrameListener( helpFrame )
		);

		backButton .addActionListener(
					new BackButtonListener( 
								this
					)
		);

		helpFrame.pack();

		Point location = helpB.getLocationOnScreen();

		// Places the window 200 pixels left of and 80 pixels above the button's top-left corner on
		// screen.
		helpFrame.setLocation(
				      (int)(location.getX() - 200), 
				      (int)(location.getY() - 80) 
		);

		helpFrame.setVisible(true);


        	try {
             	  URL url = new URL( urlHelp );
             	  helpPane.setPage( url );
			// Each click resets the shared position to 0 and inserts the start page at index 0,
			// which pushes entries from earlier clicks up one place.
			MessageManager.positionHistory=0;
			paneHistory.add(
				MessageManager.positionHistory,
			       	helpPane.getPage() 
			);
        	} catch (IOException exc) {
          		JOptionPane.showMessageDialog(
		  	   	helpFrame, 
			   	"Attempted to read a bad URL: \n" 
			   	+ urlHelp, 
			   	"Error in Help",
			   	JOptionPane.ERROR_MESSAGE
			);

        	} catch (Exception ex) {
          	   JOptionPane.showMessageDialog(
		   	helpFrame, 
		   	"Couldn't create help URL: ", 
			"Error in Help",
		   	JOptionPane.ERROR_MESSAGE
		   );
        	}
	 }
	

 }
