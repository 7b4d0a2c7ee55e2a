/*
 * On a double press in the pane's table, copies the matching row of sqlQuery.data into the form's
 * fields. Column 0 is skipped, and columns 1 to 28 map to fixed fields. Whether deleteButton is
 * displayable picks between two layouts. With it, both dates, the advances, cost and total are
 * filled. Without it, only one date is set and the stored previous readings are placed in the
 * current-reading fields. previousMeter_1 and previousMeter_2 on the pane are also set from the
 * row.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RowDoubleClickListener extends MouseAdapter {
    private final EditPaneConsumption pane;

    RowDoubleClickListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    // On the press: the second press opens the cell's editor, which then gets the click.
    @Override
    public void mousePressed(MouseEvent e) {
        // A single press does nothing here, so that row selection stays with
        // TableSelectionListener.
        if(e.getClickCount() == 2) {
            // The view's selected row index is used as a direct index into sqlQuery.data, so the
            // table must list rows in data's order.
            int selectedRow = pane.table.getSelectedRow();
            pane.table.getSelectedColumn();

            // Rows are loaded only while saveButton is enabled and a query result exists;
            // otherwise the press changes nothing.
            if(pane.saveButton.isEnabled() && pane.sqlQuery.data != null) {
                Object[][] originData = pane.sqlQuery.data;

                // Each cast requires the cell to hold that type (String here, Float or Integer
                // below), or a ClassCastException ends the handler.
                pane.reference.itemField.setText((String) originData[selectedRow][1]);
                pane.build_no.itemField.setText((String) originData[selectedRow][2]);
                pane.fueltype.itemField.setText((String) originData[selectedRow][3]);

                // In the deleteButton layout both dates from columns 4 and 5 are shown. Otherwise
                // column 5 goes into the first date field.
                if(pane.deleteButton.isDisplayable()) {
                    pane.date.textField[0].setText((String) originData[selectedRow][4]);
                    pane.date.textField[1].setText((String) originData[selectedRow][5]);
                } else {
                    pane.date.textField[0].setText((String) originData[selectedRow][5]);
                }

                pane.ac_no.itemField.setText((String) originData[selectedRow][6]);
                pane.meter_id.itemField.setText((String) originData[selectedRow][7]);
                pane.m_number.itemField.setText((String) originData[selectedRow][8]);

                pane.cert.textField[0].setText((String) originData[selectedRow][9]);
                pane.supplier.itemField.setText((String) originData[selectedRow][10]);
                pane.operator.itemField.setText((String) originData[selectedRow][11]);

                // text() turns a NULL cell into an empty field instead of the string "null".
                Float tempf = (Float) originData[selectedRow][12];
                pane.avail.textField[0].setText(text(tempf));

                Integer pm_1 = (Integer) originData[selectedRow][13];
                // Kept on the pane as well as in a field, so other pane code can read the previous
                // reading without parsing text.
                pane.previousMeter_1 = pm_1;

                if(pane.deleteButton.isDisplayable()) {
                    Integer tempi = (Integer) originData[selectedRow][14];
                    pane.dial_1.textField[2].setText(text(tempi));
                    // In this layout column 13 is shown as the current reading; toString is called
                    // on it directly, so the cell must not be NULL.
                    pane.dial_1.textField[1].setText(pm_1.toString());
                } else {
                    pane.dial_1.textField[0].setText("".concat(String.valueOf(pane.previousMeter_1)));
                }

                tempf = (Float) originData[selectedRow][15];
                pane.factors1.textField[0].setText(text(tempf));

                tempf = (Float) originData[selectedRow][16];
                pane.factors1.textField[1].setText(text(tempf));

                // An "x" in column 17 selects the radio button; any other text clears it. The cell
                // must not be NULL for compareTo.
                String multiplyr = (String) originData[selectedRow][17];
                if(multiplyr.compareTo("x") == 0)
                    pane.factors1.itemRadio[0].setSelected(true);
                else
                    pane.factors1.itemRadio[0].setSelected(false);

                Integer pm_2 = (Integer) originData[selectedRow][18];
                pane.previousMeter_2 = pm_2 == null ? 0 : pm_2;
                pane.dial_2.textField[0].setText(text(pm_2));

                if(pane.deleteButton.isDisplayable()) {
                    Integer tempi = (Integer) originData[selectedRow][19];
                    pane.dial_2.textField[2].setText(text(tempi));
                    pane.dial_2.textField[1].setText(text(pm_2));
                } else {
                    pane.dial_2.textField[1].setText("".concat(String.valueOf(pane.previousMeter_2)));
                }

                tempf = (Float) originData[selectedRow][20];
                pane.factors2.textField[0].setText(text(tempf));

                tempf = (Float) originData[selectedRow][21];
                pane.factors2.textField[1].setText(text(tempf));

                multiplyr = (String) originData[selectedRow][22];
                if(multiplyr.compareTo("x") == 0)
                    pane.factors2.itemRadio[0].setSelected(true);
                else
                    pane.factors2.itemRadio[0].setSelected(false);

                tempf = (Float) originData[selectedRow][23];
                pane.cal_val.textField[0].setText(text(tempf));

                tempf = (Float) originData[selectedRow][24];
                pane.corr_fac.textField[0].setText(text(tempf));

                // Cost and total (columns 25 and 26) are only loaded in the deleteButton layout;
                // otherwise those fields keep their current text.
                if(pane.deleteButton.isDisplayable()) {
                    tempf = (Float) originData[selectedRow][25];
                    pane.cost.textField[0].setText(text(tempf));

                    tempf = (Float) originData[selectedRow][26];
                    pane.tot.textField[0].setText(text(tempf));
                }

                pane.r_type.itemField.setText((String) originData[selectedRow][27]);
                pane.tar_id.itemField.setText((String) originData[selectedRow][28]);
            }

            pane.reference.itemField.hasFocus();
        }
    }

    /** The text of a cell; empty for a NULL cell. */
    private static String text(Object cell) {
        return cell == null ? "" : cell.toString();
    }
}
