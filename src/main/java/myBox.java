import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Confirm box of OneRowPane's list pickers: shows the picker frame's list under a "State: value"
 * line, with OK (and Cancel when the OK action is set), and keeps the answer in OkCancelDialog.
 * The box belongs to the picker frame, so the frame closing on a pick closes the box too.
 */
class myBox extends BoxLayout {
    JFrame frame;
    String paneLabel = "";
    boolean okAction;

    myBox(JFrame frame, int axis) {
        // The layout is bound to the frame's content pane, and informUser shows that pane as the
        // box's message.
        super(frame.getContentPane(), axis);
        this.frame = frame;
    }

    void setPaneLabel(String label, String value) {
        // Label and value are joined with no separator, so any "State: " text must be in label.
        paneLabel = label + value;
    }

    void setOkAction(boolean ok) {
        okAction = ok;
    }

    /**
     * Blocks until the user answers; Cancel is offered only after setOkAction(true), otherwise
     * there is the single default button.
     */
    void informUser() {
        OkCancelDialog.answer = JOptionPane.showConfirmDialog(frame,
            new Object[] { paneLabel, frame.getContentPane() }, frame.getTitle(),
            okAction ? JOptionPane.OK_CANCEL_OPTION : JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
    }
}
