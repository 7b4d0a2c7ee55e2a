import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Double-click handler for the table: copies the clicked cell's value into the edit field whose
 * name matches the cell's column name.
 */
class EntityCellDoubleClickListener extends MouseAdapter
{
  /**
   * The pane supplies the table, the save button's state, the query data and every target field.
   */
  private final EditPaneEntity editPane;

  EntityCellDoubleClickListener(EditPaneEntity editPane)

  {
    this.editPane = editPane;
  }

  // on the release: a double-click starts the cell editor, so the table gets no click event
  public void mouseReleased(MouseEvent e)
  {
    // Only a count of exactly 2 copies; a third click in the same burst reports 3 and is ignored.
    if (e.getClickCount() == 2)
    {
      // Row and column are view indices, and getValueAt below takes view indices too, so the pair
      // stays consistent under sorting or column moves.
      int selectedRow = editPane.table.getSelectedRow();
      int selectedColumn = editPane.table.getSelectedColumn();
      // Copies nothing unless saving is enabled, query data exists and a column is selected; a row
      // of -1 is not checked here.
      if ((!editPane.saveButton.isEnabled()) || (editPane.sqlQuery.data == null) || (selectedColumn < 0))
        return;

      // Column names are matched exactly and case-sensitively; a column with no matching branch is
      // ignored.
      String selectedColumnName = new String(editPane.table.getColumnName(selectedColumn));

      // String columns go to itemField; each branch casts the cell to String, so a non-String
      // value throws ClassCastException.
      if ( selectedColumnName.compareTo("ref") == 0)
         editPane.reference.itemField.setText(   (String) editPane.table.getValueAt(selectedRow,selectedColumn) );
      // These are separate ifs rather than else-ifs, so every name is compared, but distinct names
      // mean at most one branch writes.
      if ( selectedColumnName.compareTo("type_entity") == 0)
         editPane.type_entity.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );
      if ( selectedColumnName.compareTo("sort_code_1") == 0)
         editPane.sort_code_1.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );
      if ( selectedColumnName.compareTo("sort_code_2") == 0)
         editPane.sort_code_2.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );
      if ( selectedColumnName.compareTo("district") == 0)
         editPane.district.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );
      if ( selectedColumnName.compareTo("origin_data") == 0)
         editPane.origin_data.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );
      if ( selectedColumnName.compareTo("add_name") == 0)
         editPane.add_name.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );
      if ( selectedColumnName.compareTo("add_lin1") == 0)
         editPane.add_lin1.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );
      if ( selectedColumnName.compareTo("add_lin2") == 0)
         editPane.add_lin2.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );
      if ( selectedColumnName.compareTo("add_lin3") == 0)
         editPane.add_lin3.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );
      if ( selectedColumnName.compareTo("post_code") == 0)
         editPane.post_code.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );

      // Numeric columns are cast to Float or Integer and shown in textField[0]; a null cell
      // empties the field, as setText(null) does for the String columns.
      Float temp = new Float(0);
      if ( selectedColumnName.compareTo("gis_xref") == 0){
         // The cast demands a Float; a Double or BigDecimal cell throws ClassCastException before
         // the field changes.
         temp =  (Float) editPane.table.getValueAt(selectedRow,selectedColumn) ;
         // Float.toString shows a whole value with a decimal, so 120 appears as 120.0.
         editPane.gis_xref.textField[0].setText(  (temp == null ? "" : temp.toString()) );
      }
      if ( selectedColumnName.compareTo("gis_yref") == 0){
         temp =   (Float) editPane.table.getValueAt(selectedRow,selectedColumn) ;
         // Each coordinate is filled on its own; picking gis_yref leaves gis_xref's field
         // unchanged.
         editPane.gis_yref.textField[0].setText(  (temp == null ? "" : temp.toString()) );
      }
      // build_no is copied as a String even though it sits among the numeric columns.
      if ( selectedColumnName.compareTo("build_no") == 0)
         editPane.build_no.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );
         // This line runs for every column; only the year_built branch below assigns tempi.
         Integer tempi = new Integer(0);
      if ( selectedColumnName.compareTo("year_built") == 0){
         // Integer cast: a Long or Short cell throws ClassCastException.
         tempi =  (Integer) editPane.table.getValueAt(selectedRow,selectedColumn) ;
      editPane.year_built.textField[0].setText(  (tempi == null ? "" : tempi.toString()) );
      }
      if ( selectedColumnName.compareTo("exposure") == 0){
         temp =   (Float) editPane.table.getValueAt(selectedRow,selectedColumn) ;
         editPane.exposure.textField[0].setText(  (temp == null ? "" : temp.toString()) );
      }
      // The column is no_flrs while the field is no_flr, so the column name must keep its trailing
      // s.
      if ( selectedColumnName.compareTo("no_flrs") == 0){
         tempi =  (Integer) editPane.table.getValueAt(selectedRow,selectedColumn) ;
         editPane.no_flr.textField[0].setText(  (tempi == null ? "" : tempi.toString()) );
      }
      if ( selectedColumnName.compareTo("volume") == 0){
         temp =  (Float) editPane.table.getValueAt(selectedRow,selectedColumn) ;
         editPane.volume.textField[0].setText(  (temp == null ? "" : temp.toString()) );
      }
      if ( selectedColumnName.compareTo("flr_area") == 0){
         temp =  (Float) editPane.table.getValueAt(selectedRow,selectedColumn) ;
         editPane.flr_area.textField[0].setText(  (temp == null ? "" : temp.toString()) );
      }
      if ( selectedColumnName.compareTo("ht_vol") == 0){
         temp =   (Float) editPane.table.getValueAt(selectedRow,selectedColumn) ;
         editPane.ht_vol.textField[0].setText(  (temp == null ? "" : temp.toString()) );
      }
      if ( selectedColumnName.compareTo("ht_area") == 0){
         temp =  (Float) editPane.table.getValueAt(selectedRow,selectedColumn) ;
         editPane.ht_area.textField[0].setText(  (temp == null ? "" : temp.toString()) );
      }
      if ( selectedColumnName.compareTo("people") == 0){
         tempi =   (Integer) editPane.table.getValueAt(selectedRow,selectedColumn) ;
         editPane.people.textField[0].setText(  (tempi == null ? "" : tempi.toString()) );
      }
      if ( selectedColumnName.compareTo("climate_site") == 0)
         editPane.climate_site.itemField.setText((String) editPane.table.getValueAt(selectedRow,selectedColumn) );

    }
  }

}
