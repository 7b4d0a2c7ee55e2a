/*
 * Checks form input for a Swing split pane, turns it into SQL condition or value text, and runs
 * parameterized SQL over a JDBC connection. The check methods test a from/to pair, a single value
 * or a comma list. On bad input they show an error dialog, set isInputError and return null;
 * otherwise they return a fragment such as "x >= 1 and x <= 5", or an empty string when the fields
 * are empty. The connection, database name and scope URL are set from outside through setters.
 * executeSql needs setConnection to have been called first, and it binds the values that parameter
 * collected, in the order they were collected.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class EditPane extends JSplitPane {
	JTabbedPane  tabbedPane = new JTabbedPane();
	Connection		 connection;
	String       selectedDatabase;
	String      	 query;
	SQLStatement	 sqlQuery; 
	StringBuffer   selectedItems;
	String       whereStatement=new String();
	/**
	 * Set true by a check that rejects its input. checkValue, checkDate, checkString,
	 * checkValueInsert and seperateString clear it on entry, but checkStringInsert only ever sets
	 * it.
	 */
	boolean      isInputError=false;
	ImageIcon     icon=new ImageIcon("images/middle.gif");

	JFrame frame;
	Container contentPane;
	JButton openButton,          goTakeButton,   
          saveButton, 					 deleteButton, 	 
          updateButton, 				 resetButton;	
	String  openButtonName 			 = new String("Open Scope");
	String  goTakeButtonName     = new String("Go & Take");
	String  saveButtonName       = new String("Save"); 
	String	deleteButtonName		   = new String("Delete");
	String  updateButtonName	   = new String("Update");	
	String  resetButtonName	     = new String("Reset");	
	
	public String fromLabel 		 = new String("From:");
	public String toLabel    		 = new String("To:");
						  
	String  fromIconFile			 = new String("images/middle.gif");
	String  toIconFile			   = new String("");

	int    	maxYear						=2003,
							minYear						=1990;
							
	/**
	 * These are fixed-width yyyy-MM-dd strings, so the plain string comparison used in checkDate
	 * orders them as dates.
	 */
	String[] rangeOfDate 				= {"1985-01-01", "2010-12-31"};
	String[] rangeOfTime 				= {"00:00:00", 	  "24:00:00"};													 
	
  DatePane     fromPane,
	             toPane;
   
	JPanel dateDuration;

	static final  int SIZE_STRING_BUFFER     				 	 = 300;
	
	JTable 		  table 												= new JTable(25, 10);                                            
	int 		  selectedRowInTable           			  = -99;
	JScrollPane tableScrollPane;
	JPanel        inputPane;

  JLabel    message;

	String    urlOfHelpFile="file:///d:/devuser/mentrak/on_going/help/help.html";
	String    urlScope;
	ScopeFileManager sfm;
	GridBagLayout gbLayout;
  GridBagConstraints gbConstraints;
	
	/**
	 * Returns a WHERE fragment for a numeric column. From alone gives "x >= from", to alone gives
	 * "x <= to", both give "x >= from and x <= to", and both empty give "". For example, from "2"
	 * and to "7" with min 0 and max 10 give "x >= 2 and x <= 7".
	 */
	String checkValue(String fromField, String toField, float min, float max,
                    String columnName) 
	{		StringBuffer result      = new StringBuffer();
			isInputError 	= false;
			if (fromField.length()>0) {
				try {
					// A lone % in the from field returns "%" at once, and the to field is then not
					// looked at.
					if(fromField.equals("%"))
					   return "%";
					else if(Float.parseFloat(fromField)<min
					   || Float.parseFloat(fromField)>max)
						  { errorMessage(                                              
					  		" out of bound in \""+columnName+"\"");
						 	isInputError=true;
						 	return null;
						  }
					else result.append(columnName+" >= "+fromField);
					}
				catch (NumberFormatException ex){
					errorMessage(
					  ex.getMessage()+" in \""+columnName+" \" : wrong foramt");
					isInputError = true;
					return null;
					}
				// Reached only after the from value passed its own bound check; from 5 with to 3
				// is refused here as illogical.
				if(toField.length()>0){
					try{
					if(Float.parseFloat(toField)>max
							||Float.parseFloat(fromField)<min)
						{ errorMessage( 
						" out of bound in \""+columnName+"\"");
							isInputError = true;
							return null;
							}
					else if(Float.parseFloat(toField)<Float.parseFloat(fromField))
						{ errorMessage( 
						" Illogical input in \""+columnName
						  +"\"\n It should be 'to' >= 'from'");
							isInputError = true;
							return null;
							}
						else {
							result.append(" and "+columnName+" <= "+toField);
					     }
				  }
			  catch (NumberFormatException ex){
				   errorMessage(ex.getMessage()+"  in \""
					  +columnName+"\": wrong foramt");
					   isInputError = true;
					   return null;
					   }
				}
			}
		else if (toField.length()>0) {
			 try{
				if(Float.parseFloat(toField)>max
				   ||Float.parseFloat(toField)<min) { 
				 		errorMessage( 
						 " out of bound in \""+columnName+"\"");
				 		isInputError = true;
				 		return null;
				 		}
			else result.append(columnName+" <= "+toField);
			}
		catch (NumberFormatException ex){ 
		  errorMessage(
			     ex.getMessage()+"  in \""+columnName+"\":  wrong foramt");
				  isInputError = true;
				  return null;
				  }
		}
		else result.append(""); 
		return result.toString();
	}
 /**
  * Works like checkValue but for a date column. Bounds and the to >= from rule use
  * String.compareTo, so input must share the format of minDate and maxDate, and values are quoted
  * after escaping. For example, from "1999-05-01" with range 1985-01-01..2010-12-31 gives "x >=
  * '1999-05-01'".
  */
 String checkDate(String fromField, String toField, String minDate, String maxDate,
                  String columnName) 
	{	
     StringBuffer result      = new StringBuffer();
		 isInputError 	= false;
		 if (fromField.length()>0) {
		  try {
				if(fromField.equals("%"))
					 return "%";
				else if(fromField.compareTo(minDate)<0
							||fromField.compareTo(maxDate)>0)
					{ errorMessage( 
							" out of bound in \""+columnName+"\"");
				  	isInputError=true;
						return null;
						}
					else result.append(columnName+" >= "+"'"+escapeQuoted(fromField)+"'");
				}
			  catch (NumberFormatException ex){
					errorMessage(
					  ex.getMessage()+" in \""+columnName+" \" : wrong foramt");
					  isInputError = true;
					  return null;
					  }
				if(toField.length()>0){
					try{
						if(toField.compareTo(maxDate)>0
								||fromField.compareTo(minDate)<0)
								{errorMessage( 
										 " out of bound in \""+columnName+"\"");
								isInputError = true;
								return null;
								}
						else if(toField.compareTo(fromField)<0)
							{errorMessage( 
							" Illogical input in \""+columnName
						  +"\"\n It should be 'to' >= 'from'");
							isInputError = true;
							return null;
							}
					else {
							result.append(" and "+columnName+" <= "+"'"+escapeQuoted(toField)+"'");
							}
					}
			    catch (NumberFormatException ex){
				  		errorMessage(ex.getMessage()+"  in \""
					    +columnName+"\": wrong foramt");
				  		isInputError = true;
				  		return null;
				  		}
				}
			}
		  else if (toField.length()>0) 
			{
			  try{
				 if(toField.compareTo(maxDate)>0
				    ||toField.compareTo(minDate)<0) { 
				 		  errorMessage( 
						   " out of bound in \""+columnName+"\"");
				 		  isInputError = true;
				 		  return null;
				 		  }  
			   else result.append(columnName+" <= "+"'"+escapeQuoted(toField)+"'");
			   }
		    catch (NumberFormatException ex){ 
		      errorMessage(
		  	   ex.getMessage()+"  in \""+columnName+"\":  wrong foramt");
		  	   isInputError = true;
		  	   return null;
		  	   }
		  }
		  else result.append(""); 
		  return result.toString();
		}

	// quotes and backslashes are escaped with a backslash
	private String escapeQuoted(String value)
	{
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Escaping goes character by character, so O'Neil becomes O\'Neil and its quote cannot
			// end the SQL literal it is placed in.
			if (c == '\'' || c == '"' || c == '\\') escaped.append('\\');
			escaped.append(c);
		}
		return escaped.toString();
	}

	// Builds an OR-joined condition from a comma separated list; items containing '%' use LIKE.
	String checkString(String itemField, String columnName)
		{	
		StringBuffer result=new StringBuffer(); 
		StringBuffer charArray=new StringBuffer();
		// Sized for up to 100 comma-separated items.
		String []  seperatedItemField=new String[100];
		int    numberOfSeperated=0;
		StringBuffer buffer=new StringBuffer(itemField);
		isInputError = false;
		int j=0;
		// Each pass drops one leading space, and there are as many passes as input characters, so
		// every leading space is removed.
		for (int i=0; i<(itemField).length(); i++){ 
		   if       (buffer.charAt(0)==' ') buffer.deleteCharAt(0);
		   } 
		// Blank input yields an empty condition, so no filter is added for this column.
		if (buffer.length()<1) return ""; 
		// Splits on commas while escaping quotes and backslashes inside each item; "a,b" gives two
		// items.
		for (int i=0; i<buffer.length(); i++)
		{	if 			 (buffer.charAt(i)==',') 
       { seperatedItemField[j]=new String(charArray.toString());  
				 charArray.delete(0, charArray.length());
				 j=j+1;
				 numberOfSeperated=numberOfSeperated+1;
       }
       // quotes and backslashes are escaped with a backslash
       else if(buffer.charAt(i)=='\'') 
       {
         charArray.append('\\');
         charArray.append(buffer.charAt(i));
       } 
       else if (buffer.charAt(i)=='"') 
       {charArray.append('\\');
        charArray.append(buffer.charAt(i));}
			 else if (buffer.charAt(i)=='\\') 
			 {charArray.append('\\');
        charArray.append(buffer.charAt(i));}
       else charArray.append(buffer.charAt(i));
    }     
    // The text after the last comma becomes the final item; a trailing comma adds no empty item.
    if(charArray.length()>0) {  
			seperatedItemField[j]=new String(charArray.toString());  
			numberOfSeperated=numberOfSeperated+1; }
		for (int i=0;i<numberOfSeperated; i++) 
		{StringBuffer item = new StringBuffer(seperatedItemField[i].toString());
     // Items are joined by " or ", and the first is prefixed with a single space. For example, "a,
     // b%" on column c gives " c='a' or c LIKE 'b%'".
     if(i>0) result.append(" or "); 
		 else    result.append(" ");
     boolean isLIKE=false;
     // Drops the item's leading spaces the same way as was done for the whole input, so " b%"
     // matches as "b%".
     for (int k=0; k<seperatedItemField[i].length(); k++)
      {
      if       (item.charAt(0)==' ') item.deleteCharAt(0);
      }
     for (int k=0; k<item.length(); k++)
	    {
	    if (item.charAt(k)=='%') isLIKE=true;
	    }
	   if(isLIKE)
	    { 
        result.append(columnName+" LIKE "+"'"+item.toString() +"'" );
      }
     else
      { 
         result.append(columnName+"="+"'"+item.toString() +"'" );
      }
	  }
	return result.toString();
	}
	/**
	 * Shows a modal error dialog over this pane; the check methods call it before they return
	 * null.
	 */
	void errorMessage(String err) 
	{JOptionPane.showMessageDialog(this, 
	                               err, "Input error", JOptionPane.ERROR_MESSAGE);}  
  /**
   * Information dialog centred on the given parent rather than on this pane.
   */
  public void     infoMessage(Component parent, String newText)
  { JOptionPane.showMessageDialog(parent, 
    newText, "Information", JOptionPane.INFORMATION_MESSAGE);}
  public void errorMessage(Component parent, String newText)
  { JOptionPane.showMessageDialog(parent, 
    newText, "Error",       JOptionPane.ERROR_MESSAGE);}
	/**
	 * Places c at the given row and column, spanning width by height cells of inputPane. Because
	 * gc is reused, any other constraint fields keep whatever the previous caller set. inputPane
	 * must be created before this is called.
	 */
	void addComponent(
		Component c,
		GridBagLayout g,
		GridBagConstraints gc,
		int row,
		int column,
		int width,
		int height) 
			{
			gc.gridx     = column;
			gc.gridy     = row;
			gc.gridwidth = width;
			gc.gridheight = height;
			g.setConstraints(c, gc);
			inputPane.add(c);
			}
	/**
	 * Checks one number for a record and returns it unchanged as text. It returns "" for an empty
	 * field, or null after an error dialog; for example, "12.5" with range 0..100 returns "12.5".
	 */
	String checkValueInsert(String valueField,float min, float max, String columnName) 
	{	
		StringBuffer result      = new StringBuffer();
		isInputError 	= false;
		if (valueField.length()>0) 
			{
			try{
				if(Float.parseFloat(valueField)<min
				   ||Float.parseFloat(valueField)>max)
					{ errorMessage( 
							" out of bound in \""+columnName+"\"");
						isInputError=true;
				   return null;
						}
					else result.append(valueField);
				}
			  catch (NumberFormatException ex)
			  { errorMessage(
					  ex.getMessage()+" in \""+columnName+" \" : wrong foramt");
					  isInputError = true;
					  return null;
					  }
				}
		else result.append(""); 
		return result.toString();
	}
	/**
	 * Returns the text unchanged unless it contains a comma, which it refuses with a dialog and
	 * null. It sets isInputError on refusal but never clears it.
	 */
	String checkStringInsert(String valueField)
	{	
		StringBuffer charArray=new StringBuffer();
		for (int i=0; i<valueField.length(); i++)
			{
			if  (valueField.charAt(i)==',')
			  {
			  	errorMessage("Don't use ',' COMMA for character to input");
			  	isInputError = true;
			  	return null;
			  	}
      else
	    {
				charArray.append(valueField.charAt(i));
				}
			}
	return charArray.toString();
	}

	// called on each key typed in a number field: refuses the last character unless the text is
	// empty, "%" or a number not above range[1]; range[0] is checked with the query or record,
	// since a number being typed passes through smaller values
	void testFloatFormat(javax.swing.JTextField field, float[] range)
	{
		testNumberFormat(field, range[1], false);
	}
	void testIntegerFormat(javax.swing.JTextField field, int[] range)
	{
		testNumberFormat(field, range[1], true);
	}
	private void testNumberFormat(javax.swing.JTextField field, float max, boolean integer)
	{
		String text = field.getText();
		try {
			// Integer fields are parsed with Integer.parseInt, so a typed decimal point is refused
			// as a format error.
			if (text.length() > 0 && !text.equals("%")
					&& (integer ? Integer.parseInt(text) : Float.parseFloat(text)) > max)
				refuseLastChar(field, " out of bound");
		}
		catch (NumberFormatException ex) {
			refuseLastChar(field, ex.getMessage() + " : wrong foramt");
		}
	}
	private void refuseLastChar(javax.swing.JTextField field, String err)
	{
		errorMessage(err);
		// Removes the character just typed. The text is never empty here, since empty text skips
		// both parsing and the bound test.
		field.setText(field.getText().substring(0, field.getText().length() - 1));
	}
	
 /**
  * Splits origin at mark, drops every space, and returns exactly as many items as it finds, or
  * null for blank input. For example, "a b;c" with ';' gives {"ab", "c"}.
  */
 String[] seperateString(String origin, char mark)
	{	
		StringBuffer charArray=new StringBuffer();
		String []  seperatedItemField=new String[100];
		int    numberOfSeperated=0;
		StringBuffer buffer=new StringBuffer(origin);
		isInputError = false;
		int j=0;
		for (int i=0; i<(origin).length(); i++){ 
		   if       (buffer.charAt(0)==' ') buffer.deleteCharAt(0);
		   } 
		if (buffer.length()<1) return null; 
		for (int i=0; i<buffer.length(); i++)
		{	
			if 			 (buffer.charAt(i)==mark) 
	      {
	      	seperatedItemField[j]=new String(charArray.toString());  
					// The end index i is never smaller than the buffer's length, and
					// StringBuffer.delete clamps it, so the whole item buffer is emptied.
					charArray.delete(0, i);
					j=j+1;
					numberOfSeperated=numberOfSeperated+1;
	      	}
	      else if(buffer.charAt(i)!=' ') 
					charArray.append(buffer.charAt(i));
	   }
    if(charArray.length()>0) 
    	{  
			  seperatedItemField[j]=new String(charArray.toString());  
			  numberOfSeperated=numberOfSeperated+1; 
			  }
			  // Copies the items into an array of exact length, so callers can rely on its length.
			  String [] seperatedText=new String[numberOfSeperated];
			 	for (int i=0; i<numberOfSeperated;i++)
    		{
    			seperatedText[i]=seperatedItemField[i];
 					}
	return seperatedText;
	} 
	
  /**
   * The message label must exist before this is called.
   */
  public void setMessage(String newText) 
  {
    message.setText(newText);
  }   
  public void setSelectedDatabase (String sd){
  	selectedDatabase = sd;
  	}
  
  public void setUrlScope(String us) {
	urlScope = us;
  }
 
  /**
   * executeSql prepares every statement on this connection.
   */
  public void setConnection(Connection cn){
  connection = cn;
	}

	// adds value to values and returns the parameter marker that takes it in the SQL
	String parameter(Vector values, Object value)
	{
		values.add(value);
		return "?";
	}

	// runs sql with each ? taking the next of values: the rows a select finds, the rows an insert,
	// replace, update or delete (the verb) changes, or -1 after an error dialog
	int executeSql(String verb, String sql, Vector values)
	{
		PreparedStatement statement = null;
		try {
			statement = connection.prepareStatement(sql);
			// JDBC parameter indexes start at 1, so values.get(0) fills the first ?.
			for (int i = 0; i < values.size(); i++)
				statement.setObject(i + 1, values.get(i));
			// execute returns false when there is no result set, so the update count is the
			// result.
			if (!statement.execute())
				return statement.getUpdateCount();
			ResultSet rs = statement.getResultSet();
			int rows = 0;
			// Counts the rows of a select by reading through all of them.
			while (rs.next())
				rows++;
			return rows;
		}
		catch (SQLException ex) {
			MessageManager.error(frame, verb + " failed: " + ex.getMessage());
			return -1;
		}
		finally {
			// Runs on success, on error and on early return alike; statement is still null if
			// prepareStatement threw.
			SQLStatement.close(statement);
		}
	}
}
