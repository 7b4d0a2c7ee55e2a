/*
 * Hides, but does not dispose, the window it was built with when its button fires, so the same
 * frame can be shown again.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

class HideFrameListener implements ActionListener {
	
	private final JFrame helpFrame;	

	HideFrameListener(JFrame helpFrame ) {
		this.helpFrame = helpFrame;				
	}


        public void actionPerformed(ActionEvent e) {
               helpFrame.setVisible(false);
        }
	

}
