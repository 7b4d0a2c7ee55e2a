/*
 * Mirrors Dial1TotalKeyListener for the second dial. On Enter or Down it writes dial_2's advance
 * (current minus previous reading) to dial_2's third field. It then adds dial_1's stored advance
 * and writes the total to the tot field, converting both advances first for fuel type "2". A parse
 * failure shows an error and leaves focus in place.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

class Dial2TotalKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    Dial2TotalKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            try {
            float prv = 0.f;
            float mtr = 0.f;
            if(pane.dial_2.textField[0].getText().length() > 0)
                prv = Float.parseFloat(pane.dial_2.textField[0].getText());
            if(pane.dial_2.textField[1].getText().length() > 0)
                mtr = Float.parseFloat(pane.dial_2.textField[1].getText());

            // dial_1's advance comes from the text Dial1TotalKeyListener last wrote; empty counts
            // as 0.
            float advnc1 = 0.f;
            if(pane.dial_1.textField[2].getText().length() > 0) {
                advnc1 = Float.parseFloat(pane.dial_1.textField[2].getText());
            }

            // For example, previous 980 and current 1005 give 25.0. Going through BigDecimal on
            // the float strings keeps the shown digits exact.
            Float advnc2 = new BigDecimal(Float.toString(mtr)).subtract(new BigDecimal(Float.toString(prv))).floatValue();
            pane.dial_2.textField[2].setText(advnc2.toString());

            // Fuel type "2" applies the same conversion as for dial_1; an empty correction or
            // calorific field counts as zero.
            if(pane.fueltype.itemField.getText().compareTo("2") == 0) {//gaz retea
                double correctionFact = 0;
                double calorific = 0;
                if(pane.corr_fac.textField[0].getText().length() > 0)
                    correctionFact = Float.parseFloat(pane.corr_fac.textField[0].getText());
                if(pane.cal_val.textField[0].getText().length() > 0)
                    calorific = Float.parseFloat(pane.cal_val.textField[0].getText());
                // Here real_1 holds dial_2's converted advance and real_2 holds dial_1's. Since
                // addition does not depend on order, the total matches the one
                // Dial1TotalKeyListener computes from the same fields.
                double real_1 = advnc2 * correctionFact * EditPaneConsumption.CUBICFT_2_CUBICMETER * calorific / EditPaneConsumption.MJ_2_KWh * 100000;
                double real_2 = advnc1 * correctionFact * EditPaneConsumption.CUBICFT_2_CUBICMETER * calorific / EditPaneConsumption.MJ_2_KWh * 100000;
                double total = real_1 + real_2;

                pane.tot.textField[0].setText("".concat(String.valueOf(total)));
            } else {
                double total = new BigDecimal(Float.toString(advnc2)).add(new BigDecimal(Float.toString(advnc1))).doubleValue();
                pane.tot.textField[0].setText("".concat(String.valueOf(total)));
            }

            // Reached only if every parse succeeded; on failure the catch keeps focus here.
            pane.factors2.textField[0].requestFocus();
            } catch(NumberFormatException ex) {
                pane.errorMessage(ex.getMessage() + " : wrong foramt");
            }
        } else if(keyCode == KeyEvent.VK_UP) {
            // Up falls back to the factors1 radio when dial_2's previous-reading field is not in
            // the window.
            if(pane.dial_2.textField[0].isDisplayable())
                pane.dial_2.textField[0].requestFocus();
            else
                pane.factors1.itemRadio[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_UP) {
            pane.tabbedPane.setSelectedIndex(0);
            pane.reference.itemField.requestFocus();
        }
    }
}
