/*
 * Moves the owner's help pane back one page when Back is pressed. The URL comes from the owner's
 * history, at the static position that MessageManager shares with every help window.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

class BackButtonListener implements ActionListener {

	private final HelpButtonListener owner;

	BackButtonListener(HelpButtonListener owner) {
		this.owner = owner;
	}


         public void actionPerformed(ActionEvent e) {
	        JEditorPane pane = owner.helpPane;

			MessageManager.positionHistory--;

			// From position 0 the counter stays at 0, so Back reloads the first page.
			if (MessageManager.positionHistory < 0) 
				MessageManager.positionHistory=0;

			System.out.println(" history " + MessageManager.positionHistory);
			try {
		   		pane.setPage( (URL) owner.paneHistory.get(MessageManager.positionHistory));

			} catch (IOException exc) {

				MessageManager.error( exc.getMessage() + "\n" + owner.urlHelp );

        	      } catch (Exception ex) {

				MessageManager.error( ex.getMessage() + "\n" + owner.urlHelp );
			}
              }	

}
