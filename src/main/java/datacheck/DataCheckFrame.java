/*
 * Shows a small Swing window whose two buttons start the background jobs: MakeList fills the
 * sensor list, and Run starts the monitoring loop in CheckData. Each click creates a new thread,
 * so clicking Run twice runs two independent monitors. Closing the window exits the JVM and stops
 * them all.
 */
package datacheck;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DataCheckFrame extends JFrame {
  private JPanel contentPane;
  private JLabel statusBar = new JLabel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel jPanel1 = new JPanel();
  private JButton jMakeListBtn = new JButton();
  private JButton jRunBtn = new JButton();

  /**Construct the frame*/
  public DataCheckFrame() {
    // Lets processWindowEvent receive window events even with no listener registered, so closing
    // the window reaches System.exit.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**Component initialization*/
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(borderLayout1);
    this.setSize(new Dimension(400, 300));
    this.setTitle("DataCheckFrame");
    statusBar.setText(" ");
    // With a null layout the buttons are placed only by the bounds set below and keep their sizes
    // when the frame is resized.
    jPanel1.setLayout(null);
    jMakeListBtn.setBounds(new Rectangle(58, 38, 91, 30));
    jMakeListBtn.setText("MakeList");
    jMakeListBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jMakeListBtn_actionPerformed(e);
      }
    });
    jRunBtn.setBounds(new Rectangle(170, 36, 109, 33));
    jRunBtn.setText("Run");
    jRunBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jRunBtn_actionPerformed(e);
      }
    });
    contentPane.add(statusBar, BorderLayout.SOUTH);
    contentPane.add(jPanel1, BorderLayout.CENTER);
    jPanel1.add(jMakeListBtn, null);
    jPanel1.add(jRunBtn, null);
  }
  /**Overridden so we can exit when window is closed*/
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Exits with status 0, ending any job threads still running along with the window.
      System.exit(0);
    }
  }

  void jMakeListBtn_actionPerformed(ActionEvent e) {
	// Runs on its own thread so the database work does not hold up the Swing event thread while
	// the job runs.
	MakeList ml = new MakeList();
	Thread thread = new Thread(ml);
	thread.start();
  }

  void jRunBtn_actionPerformed(ActionEvent e) {
	CheckData cd = new CheckData();
	Thread thread = new Thread(cd);
	thread.start();
  }

  public static void main(String[] args) {
    new DataCheckFrame().setVisible(true);
  }
}
