import javax.swing.JOptionPane;

/**
 * The answer given in the last confirm box of a list picker (myBox): OK, Cancel, or neither when
 * a pick from the list closed it.
 */
class OkCancelDialog {
    /**
     * Starts as neither, so both checks are false until a box sets it.
     */
    static int answer = JOptionPane.CLOSED_OPTION;

    static boolean selectedYes() {
        return answer == JOptionPane.OK_OPTION;
    }

    static boolean selectedNo() {
        return answer == JOptionPane.CANCEL_OPTION;
    }
}
