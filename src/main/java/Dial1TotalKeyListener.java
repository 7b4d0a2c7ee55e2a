/*
 * On Enter or Down, computes dial_1's advance as the current reading minus the previous one and
 * writes it to dial_1's third field. It then adds dial_2's advance, already stored in dial_2's
 * third field, and writes the sum to the tot field. Fuel type "2" converts each advance first.
 * Dial2TotalKeyListener does the same from the other dial, so whichever dial is entered last sets
 * the total.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

class Dial1TotalKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    Dial1TotalKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            try {
            float prv = 0.f;
            float mtr = 0.f;
            // An empty field counts as zero. Non-numeric text shows a wrong-format error, and no
            // total is written.
            if(pane.dial_1.textField[0].getText().length() > 0)
                prv = Float.parseFloat(pane.dial_1.textField[0].getText());
            if(pane.dial_1.textField[1].getText().length() > 0)
                mtr = Float.parseFloat(pane.dial_1.textField[1].getText());

            // dial_2's advance is read back from the text that Dial2TotalKeyListener wrote; an
            // empty field means that dial contributes 0.
            float advnc2 = 0.f;
            if(pane.dial_2.textField[2].getText().length() > 0) {
                advnc2 = Float.parseFloat(pane.dial_2.textField[2].getText());
            }

            // For example, previous 1200 and current 1250 give an advance of 50.0. The difference
            // is taken on the digits shown, so 1234.5 and 1240.7 give 6.2.
            Float advnc1 = new BigDecimal(Float.toString(mtr)).subtract(new BigDecimal(Float.toString(prv))).floatValue();
            // The advance is written before the total is worked out. If a later parse fails, this
            // field keeps the new advance while the tot field keeps its old value.
            pane.dial_1.textField[2].setText(advnc1.toString());

            // For fuel type "2", advances are converted with the correction factor and calorific
            // value; an empty one counts as zero.
            if(pane.fueltype.itemField.getText().compareTo("2") == 0) {//gaz retea
                double correctionFact = 0;
                double calorific = 0;
                // The correction factor and calorific value are parsed as float and then widened
                // to double. With either field empty, both converted advances and the total come
                // out as 0.
                if(pane.corr_fac.textField[0].getText().length() > 0)
                    correctionFact = Float.parseFloat(pane.corr_fac.textField[0].getText());
                if(pane.cal_val.textField[0].getText().length() > 0)
                    calorific = Float.parseFloat(pane.cal_val.textField[0].getText());
                // Each advance is multiplied by the correction factor, the CUBICFT_2_CUBICMETER
                // constant and the calorific value, then divided by MJ_2_KWh and multiplied by
                // 100000.
                double real_1 = advnc1 * correctionFact * EditPaneConsumption.CUBICFT_2_CUBICMETER * calorific / EditPaneConsumption.MJ_2_KWh * 100000;
                double real_2 = advnc2 * correctionFact * EditPaneConsumption.CUBICFT_2_CUBICMETER * calorific / EditPaneConsumption.MJ_2_KWh * 100000;
                double total = real_1 + real_2;

                pane.tot.textField[0].setText("".concat(String.valueOf(total)));
            } else {
                // The sum goes through BigDecimal built from the float strings. For example,
                // advances 50.0 and 6.2 give 56.2, not the binary float sum.
                double total = new BigDecimal(Float.toString(advnc1)).add(new BigDecimal(Float.toString(advnc2))).doubleValue();
                pane.tot.textField[0].setText("".concat(String.valueOf(total)));
            }

            // Focus moves on only when every parse succeeded; after a NumberFormatException it
            // stays on this field so the entry can be corrected.
            pane.factors1.textField[0].requestFocus();
            } catch(NumberFormatException ex) {
                // The message includes the text that could not be parsed, as reported by
                // Float.parseFloat.
                pane.errorMessage(ex.getMessage() + " : wrong foramt");
            }
        } else if(keyCode == KeyEvent.VK_UP) {
            // Up goes to the previous-reading field if it is in the window, and otherwise back to
            // the second date field.
            if(pane.dial_1.textField[0].isDisplayable())
                pane.dial_1.textField[0].requestFocus();
            else
                pane.date.textField[1].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_UP) {
            pane.tabbedPane.setSelectedIndex(0);
            pane.reference.itemField.requestFocus();
        }
    }
}
