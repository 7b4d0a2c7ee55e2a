import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Swing window that cycles numbered GIF frames on its own thread until frozen by stop, Cancel or
 * the close box.
 */
public class AnimationShow extends JFrame implements ActionListener,
		Runnable {

	static final int NUMBER_FRAME = 17;
	static final int DELAY = 70;
	
	int frameNumber = 0;
	volatile boolean frozen = false;	// flag indicates the frame is frozen.
	boolean canceled = false;
	JLabel commentLabel;			
	JLabel picture;				
	Thread myThread;

	String commentString;		// comment string shows at the top
	Font font;					// label font
	
	Component comParent;		// parent component which 
								// invoke the animation frame.
								// to help center the animation frame
	/*
	 * Construct the animation frame with the given comment and window title
	 */

	public AnimationShow(Component parent, String windowTitle, String comment) {
		super(windowTitle);
		this.comParent = parent;
		this.commentString = comment; 

		
		this.commentLabel = new JLabel(commentString, SwingConstants.CENTER);
		commentLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.font = new Font("helvecta", Font.BOLD, 16);
		commentLabel.setFont(font);
	
	
		JButton cancelButton = new JButton("Cancel");	    
		cancelButton.addActionListener(this);
	

		this.picture = new JLabel (
				new ImageIcon("images/animation/T" + this.frameNumber + ".gif"),
				SwingConstants.CENTER);
	
		picture.setAlignmentX(Component.CENTER_ALIGNMENT);
		picture.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLoweredBevelBorder(),
				BorderFactory.createEmptyBorder(10,10,10,10)));
	
		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		contentPane.add(commentLabel);
		contentPane.add(picture);
		contentPane.add(cancelButton);
		contentPane.setBorder(BorderFactory.createEmptyBorder(3,3,3,3));
		setContentPane(contentPane);
		
		this.addWindowListener(new WindowAdapter() {
			public void windowIconified(WindowEvent e) {}
			public void windowDeiconified(WindowEvent e) {}
			// Closing only freezes the animation; the frame's default close operation still
			// applies.
			public void windowClosing(WindowEvent e) {
				frozen = true;
			}
		});


		pack();
		// This fixed size replaces the packed size, so the centering below uses 230x200.
		setSize(230,200);
		// Centering uses the parent's bounds, so parent must be non-null and already laid out.
		// Example: parent at x=100, width 400, frame width 230 gives x = 100+200-115 = 185.
		setLocation(comParent.getX() + comParent.getWidth() / 2 - this.getWidth() / 2, 
					comParent.getY() + comParent.getHeight() / 2 - this.getHeight() / 2 );

	}

	/*
	 * Change the comment at the top of the animation frame
	 */

	public void setCommentLabel(String comLabel) {
		commentLabel.setText(comLabel);
	}

	/*
	 * Show the animation frame.
	 */

	public void start() {
		Thread aniThread = new Thread(this);
		// Shown before the thread starts so the first frames appear in a visible window.
		setVisible(true);
		aniThread.start();
	}
    
    /* stop animation */
	public void stop() {
		frozen = true;
		setVisible(false);
	}

	/*
	 * The run method of the thread for animation drawing.
	 */

	public void run() {
		// The loop runs until frozen is set; frozen is volatile, so a stop from the event thread
		// is seen at the next pass.
		while (!frozen) {
			// Frames run 1..NUMBER_FRAME and wrap to 1, so frame 0 is shown only once, by the
			// constructor.
			if ( frameNumber == NUMBER_FRAME) {
				frameNumber = 1;
			}
			else {
				frameNumber++;
			}
			try {
			// Icons load from a path relative to the working directory; a missing file yields an
			// empty icon, not an exception.
			picture.setIcon (new ImageIcon("images/animation/T" + this.frameNumber + ".gif"));
			Thread.sleep(DELAY);
			}
			catch (Exception ex) {}
		}
		// Clearing frozen on exit lets a later start() animate again, resuming from the current
		// frameNumber.
		frozen = false;
	}
    
    /* handle cancel action */
	public void actionPerformed(ActionEvent e) {
		// Matches the button's text, which is also its action command.
		if((e.getActionCommand()).equals("Cancel")){
			if(myThread != null)
				myThread = null;  
			frozen=true;
			canceled=true;
			this.setVisible(false);
		}
	}

	/*
	 * Shows the animation centred on the screen; the program ends when Cancel or the close box
	 * hides it.
	 */
	public static void main(String[] args) {
		JFrame parent = new JFrame();
		parent.setSize(Toolkit.getDefaultToolkit().getScreenSize());
		AnimationShow show = new AnimationShow(parent, "Busy", "Please wait ...");
		show.addComponentListener(new ComponentAdapter() {
			public void componentHidden(ComponentEvent e) {
				System.exit(0);
			}
		});
		show.start();
	}

	/*
	 * debug
	 */
	private void debug(String st) {
		System.out.println(st);
	}
}
