/*
 * Shows a small window that plays a looping GIF animation under a message and a Cancel button.
 * start() makes the window visible and hands run() to a new thread, which swaps in frames
 * images/animation/T1.gif to T17.gif every 70 ms. The loop ends when frozen becomes true, which
 * stop(), Cancel or closing the window each do. run() then clears frozen, so a later start()
 * animates again. canceled stays true once Cancel is pressed, so a caller can tell a user cancel
 * from stop().
 */
package talvaro.util;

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

public class AnimationShow extends JFrame implements ActionListener, Runnable {
	/**
	 * Highest frame index; run() counts 1 to 17 and then wraps, so T0.gif appears only as the
	 * constructor's first image.
	 */
	static final int NUMBER_FRAME = 17;
	static final int DELAY = 70;
	int frameNumber = 0;
	/**
	 * volatile because the Swing event thread writes it while the animation thread polls it in
	 * run().
	 */
	public volatile boolean frozen = false;
	public boolean canceled = false;
	JLabel commentLabel, picture;
	Thread myThread;
	String commentString;
	Font font;
	Component comParent;

	public AnimationShow(Component parent, String windowTitle,String comment) {
		super(windowTitle);

		comParent = parent;
		commentString = comment;
		commentLabel = new JLabel(commentString , SwingConstants.CENTER);
		commentLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
		font = new Font("helvecta",Font.BOLD,16);
		commentLabel.setFont(font);

		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);

		picture = new JLabel(new ImageIcon("images/animation/T"+frameNumber+".gif"),SwingConstants.CENTER);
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

		addWindowListener(new WindowAdapter() {
			public void windowIconified(WindowEvent e) {}

			public void windowDeiconified(WindowEvent e){}

			public void windowClosing(WindowEvent e) {
				frozen = true;
			}
		});
		pack();
		// Fixed size after pack(), so the centring below uses 230 by 200: a parent at (0,0) sized
		// 1000 by 800 puts this frame at (385,300).
		setSize(230,200);
		// center this frame over the parent component
		setLocation(comParent.getX() + (comParent.getWidth()/2) - (this.getWidth()/2),
							comParent.getY() + (comParent.getHeight()/2) - (this.getHeight()/2));
	}

	public void setCommentLabel(String comLabel) { commentLabel.setText(comLabel); }

	public void start() {
		Thread aniThread = new Thread(this);
		setVisible(true);
		aniThread.start();
	}

	public void stop() {
		frozen = true; // breaks out of while loop in run()
		setVisible(false);
	}

	public void run() {
		while(!frozen) {
			if(frameNumber == NUMBER_FRAME)
				frameNumber = 1;
			else frameNumber++;
			try {
				// Any exception, including an interrupted sleep, is swallowed, so the loop stops
				// only through frozen.
				picture.setIcon(new ImageIcon("images/animation/T"+frameNumber+".gif"));
				Thread.sleep(DELAY);
			}
			catch(Exception e){}
		}
		frozen = false;
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if(cmd.equals("Cancel")) {
			if(myThread!=null) myThread = null;
			frozen  = true;
			canceled = true;
			setVisible(false);
		}
	}

	// shows the animation centred on the screen; the program ends when Cancel or the close box hides it
	public static void main(String[] args) {
		JFrame parent = new JFrame();
		// The parent is never shown, so its location is (0,0) and its size is the screen's, which
		// makes the constructor's centring formula land on the screen centre.
		parent.setSize(Toolkit.getDefaultToolkit().getScreenSize());
		AnimationShow show = new AnimationShow(parent, "Busy", "Please wait ...");
		show.addComponentListener(new ComponentAdapter() {
			// Cancel hides the frame, and closing it hides it too under JFrame's default close
			// operation, so either path fires componentHidden and ends the program.
			public void componentHidden(ComponentEvent e) { System.exit(0); }
		});
		show.start();
	}

	private void debug(String st) { System.out.println(st); }
}
