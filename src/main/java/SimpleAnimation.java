/*
 * Plays a looping animation by showing numbered GIF images, named prefix plus frame number plus
 * .gif, in a label, and switches frames on each Swing Timer tick. A slider sets the rate from 0 to
 * 30 frames per second, where 0 stops the timer, and window events stop or resume it.
 * startAnimation and stopAnimation keep the frozen flag in step with the timer. The constructors
 * call setup, which builds the content and the timer but does not start it.
 */
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SimpleAnimation extends JFrame implements ActionListener{
    static final int FPS_INIT = 15;    //initial frames per second
    int frameNumber = 0;
    int delay;
    Timer timer;
    boolean frozen = false;
    /**
     * Frames run from 0 to this number inclusive, so the default 13 means 14 images.
     */
    int numberOfLastFrame=13;
    JLabel picture;
    String imageFilePrefix;
    public SimpleAnimation(String windowTitle) {
        super(windowTitle);
        imageFilePrefix= new String("images/doggy/T");
        setup();
    }
    public SimpleAnimation(String windowTitle, String filePrefix, int last_number) {
        super(windowTitle);
        imageFilePrefix= new String(filePrefix);
        numberOfLastFrame=last_number;
        setup();
    }
    // setup the animator
    public void setup() {
        // The delay in milliseconds comes from integer division: 15 frames per second gives 1000 /
        // 15 = 66 ms.
        int fps = FPS_INIT;
        //Frames per second or 0 for no animation
       delay = (fps > 0) ? (1000 / fps) : 100;
       JLabel slider_label = new JLabel("Frames Per Second", JLabel.CENTER);
        slider_label.setAlignmentX(Component.CENTER_ALIGNMENT);
        JSlider framesPerSecond = new JSlider(JSlider.HORIZONTAL, 0, 30, FPS_INIT);
        framesPerSecond.addChangeListener(new SliderListener());
        framesPerSecond.setMajorTickSpacing(10);
        framesPerSecond.setMinorTickSpacing(1);
        framesPerSecond.setPaintTicks(true);
        framesPerSecond.setPaintLabels(true);
        framesPerSecond.setBorder(
                BorderFactory.createEmptyBorder(0,0,10,0));	        
        // Frame 0 is loaded from the path imageFilePrefix followed by 0.gif, relative to the
        // working directory; with the default prefix that is images/doggy/T0.gif.
        picture = new JLabel(new ImageIcon ((new StringBuffer(imageFilePrefix).append(frameNumber).append(".gif")).toString()), JLabel.CENTER);
        picture.setAlignmentX(Component.CENTER_ALIGNMENT);
        picture.setBorder(BorderFactory.createCompoundBorder(
                                BorderFactory.createLoweredBevelBorder(),
                                BorderFactory.createEmptyBorder(10,10,10,10)));
        //Put the animation and controls in a container.
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        contentPane.add(slider_label);
        contentPane.add(framesPerSecond);
        contentPane.add(picture);
        contentPane.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        setContentPane(contentPane);
        
        //Set up a timer that calls this object's action handler.
        timer = new Timer(delay, this);
       // The first tick waits ten frame delays, 660 ms at 15 fps; timer.restart in actionPerformed
       // applies this pause again each time the sequence wraps to frame 0.
       timer.setInitialDelay(delay * 10);
        // Coalescing merges queued ticks into one when the handler falls behind, so frames are
        // skipped rather than shown in a burst.
        timer.setCoalesce(true);
        
        // Add a window listener to stop and resume animation.
        addWindowListener(new WindowAdapter() {
                // Iconifying stops the timer and restoring the window starts it again.
                public void windowIconified(WindowEvent e) {
                    stopAnimation();
                }
                public void windowDeiconified(WindowEvent e) {
                    startAnimation();
                }
                public void windowClosing(WindowEvent e) {
                    stopAnimation();
                    setVisible(false);
                }
            });
        // A window shown again after its close box animates again.
        addComponentListener(new ComponentAdapter() {
                public void componentShown(ComponentEvent e) {
                    if (frozen) startAnimation();
                }
            });
    }
    // set the frames per second
    class SliderListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            JSlider source = (JSlider)e.getSource();
            // Reacts once the value is set: at the end of a drag, a key or a click on the track.
            if (!source.getValueIsAdjusting()) {
                int fps = source.getValue();
                // Zero stops the timer but keeps the old delay; any other value sets delay to 1000
                // / fps and restarts a stopped timer. For example, 10 gives 100 ms per frame and a
                // 1000 ms pause at the wrap.
                if (fps == 0) {
                    if (!frozen) stopAnimation();
                } else {
                    delay = 1000 / fps;
                    timer.setDelay(delay);
                   timer.setInitialDelay(delay * 10);
                    if (frozen) startAnimation();
                }
            }
        }
    }
    /**
     * frozen mirrors whether this class last started or stopped the timer; the slider and window
     * listeners read it to decide whether to start again.
     */
    public void startAnimation() {
        timer.start();
        frozen = false;
    }
    public void stopAnimation() {
        timer.stop();
        frozen = true;
    }
    //Respond to timer ticks.
    public void actionPerformed(ActionEvent e) {
        //Animate.
        if (frameNumber == numberOfLastFrame) {
            // Wraps to 0 after numberOfLastFrame; with 13 the sequence is 0 through 13, then 0
            // again.
            frameNumber=0;
        }
        else {
            frameNumber++;
        }
        picture.setIcon(new ImageIcon (
                          (new StringBuffer(imageFilePrefix).append(
                           frameNumber).append(".gif")).toString()));

        // restart makes the next tick wait the initial delay, so frame 0 stays on screen ten times
        // longer than the others.
        if (frameNumber==0) {
            timer.restart();
        }
    }
    public static void main(String[] args) {
        SimpleAnimation animator;
        if (args.length < 2)
            System.out.println("Usage: SimpleAnimation filename_prefix  numberOfLastPicture\n ex) SimpleAnimation june15_  26 ");
        else {
            // args[1] must be an integer; a non-numeric value throws NumberFormatException from
            // the Integer constructor.
            int numberOfLast= (new Integer(args[1])).intValue();
            animator =  new SimpleAnimation("Animation", args[0], numberOfLast);
            // EXIT_ON_CLOSE ends the program after the windowClosing listener has stopped the
            // timer; pack then sizes the frame to fit the slider and frame 0.
            animator.setDefaultCloseOperation(EXIT_ON_CLOSE);
            animator.pack();
            animator.setVisible(true);
            animator.startAnimation();
        }
    }
}
