import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;


/**
 * Modal dialog for the database URL and JDBC driver, shown through a JOptionPane whose value
 * changes close it.
 */
class ConfigureDialog extends JDialog {

  private String typedText = null;


  private String magicWord;
  JOptionPane optionPane;
  /**
   * Relative path: the file resolves against the working directory.
   */
  File file = new File("config/server.cfg");
  JFrame frame = new JFrame();
  JTextField urlField;
  JTextField driverField;
  String done = "";


  String urlString = new String("jdbc:mysql://:3306//"); 
  String driverString = new String("org.gjt.mm.mysql.Driver");
  private String urlHelp = new String("help/help.html");	

  public String getValidatedText() {
    return typedText;
  }

  public String getUrl() 
  {return urlString;}


  public String getDriver() 
  {return driverString;}


  public ConfigureDialog(JFrame aFrame, String url, String driver) {
    super(aFrame, true);

    //Configure the default url and driver
    this.urlString = url; 
    this.driverString = driver;

    urlField = new JTextField(urlString, 25);	
    driverField = new JTextField(driverString,25);	

    Object[] array = {"URL", urlField, "JDBC Driver:", driverField};

    //Create an array of the text and components to be displayed.


    //Create an array specifying the number of dialog buttons
    //and their text.
    Object[] options = {"Enter", "Cancel", "Help"};

    //Create the JOptionPane.
    optionPane = new JOptionPane(array,
				 JOptionPane.QUESTION_MESSAGE,
				 JOptionPane.DEFAULT_OPTION,
				 null,
				 options,
				 options[1]);


    //Make this dialog display it.
    setContentPane(optionPane);

    //Handle window closing correctly.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent we) {
		/*
		 * Instead of directly closing the window,
		 * we're going to change the JOptionPane's
		 * value property.
		 */
		optionPane.setValue(new Integer(
					    JOptionPane.CLOSED_OPTION));
	    }
	});


    //Pressing Enter in the url field acts like the Enter button.
    urlField.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		optionPane.setValue("Enter");
	    }
	});


    //Register an event handler that reacts to option pane state changes.
    optionPane.addPropertyChangeListener(
					 new PropertyChangeListener() {
					     public void propertyChange(PropertyChangeEvent e) {
						 String prop = e.getPropertyName();

						 // Ignore events while hidden, so resetting the value after
						 // setVisible(false) triggers no second pass.
						 if (isVisible()
							 && (e.getSource() == optionPane)
							 && (prop.equals(JOptionPane.VALUE_PROPERTY) ||
							     prop.equals(JOptionPane.INPUT_VALUE_PROPERTY))) {
						     Object value = optionPane.getValue();						

						     if (value == JOptionPane.UNINITIALIZED_VALUE) {
							 //ignore reset
							 return;
						     }

						     // Reset the JOptionPane's value.
						     // If you don't do this, then if the user
						     // presses the same button next time, no
						     // property change event will be fired.
						    
						     if (value.equals("Enter")) {
							 // The URL and driver are taken here; nothing is saved to the file.
							 urlString = new String (urlField.getText());
							 driverString = new String (driverField.getText());
							 setVisible(false);
						     }
						     else if (value.equals("Cancel") || value.equals(Integer.valueOf(JOptionPane.CLOSED_OPTION))) {
							 setVisible(false);
						     }

						     // The value must return to UNINITIALIZED_VALUE, or pressing the same
						     // button again would fire no property change.
						     optionPane.setValue(
									 JOptionPane.UNINITIALIZED_VALUE);

						 }
					     }
					 }
					 );
  }



  public ConfigureDialog(JFrame aFrame) {
    super(aFrame, true);
    this.frame = aFrame;

    // Loads defaults from the file before the fields are built, so the fields show the stored
    // values.
    readFile();


    urlField = new JTextField(urlString, 25);	
    driverField = new JTextField(driverString,25);	

    Object[] array = {"Url", urlField, "Driver", driverField};

    //Create an array of the text and components to be displayed.


    //Create an array specifying the number of dialog buttons
    //and their text.
    Object[] options = {"Enter", "Cancel"};

    //Create the JOptionPane.
    optionPane = new JOptionPane(array,
				 JOptionPane.QUESTION_MESSAGE,
				 JOptionPane.YES_NO_OPTION,
				 null,
				 options,
				 options[1]);


    //Make this dialog display it.
    setContentPane(optionPane);

    //Handle window closing correctly.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent we) {
		/*
		 * Instead of directly closing the window,
		 * we're going to change the JOptionPane's
		 * value property.
		 */
		optionPane.setValue(new Integer(
					    JOptionPane.CLOSED_OPTION));
	    }
	});


    //Pressing Enter in the url field acts like the Enter button.
    urlField.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		optionPane.setValue("Enter");
	    }
	});


    optionPane.addPropertyChangeListener(
					 new PropertyChangeListener() {
					     public void propertyChange(PropertyChangeEvent e) {
						 String prop = e.getPropertyName();
						 if (isVisible()
							 && (e.getSource() == optionPane)
							 && (prop.equals(JOptionPane.VALUE_PROPERTY) ||
							     prop.equals(JOptionPane.INPUT_VALUE_PROPERTY))) {
						     Object value = optionPane.getValue();						 

						     if (value == JOptionPane.UNINITIALIZED_VALUE) {
							 // done holds the last button's value as text, set below; this reset
							 // branch assigns the uninitialized marker through a cast.
							 done = (String)value;
							 return;
						     }
						     /*
							Reset the JOptionPane's value.								
							If you don't do this, then if the user
							presses the same button next time, no
							property change event will be fired.
							**                                     */

						     if (value.equals("Enter")) {
							 urlString = new String (urlField.getText());
							 driverString = new String (driverField.getText());
							 // Saves the field text, not the urlString and driverString copies,
							 // though both match here.
							 writeFile();
							 setVisible(false);


						     }
						     else {
							 setVisible(false);
						     }
						     // Any other value, including CLOSED_OPTION, ends up in done as text.
						     done = String.valueOf(value);	
						     optionPane.setValue(
									 JOptionPane.UNINITIALIZED_VALUE);
						 }
					     }
					 }
					 );
  }


  public boolean readFile() {
    BufferedReader dis;


    try {
      // Returns false without reading if the user declines to create the file.
      if (!checkFile(file))	return false;
      dis = new BufferedReader(new FileReader(file));

      // The first line is the URL and the second the driver; a short file leaves them null.
      this.urlString = dis.readLine();
      this.driverString = dis.readLine();
      dis.close();

    }
    catch(IOException exc) {
      JOptionPane.showMessageDialog(frame, exc.getMessage(), "IO error",
				    JOptionPane.ERROR_MESSAGE); 
      System.out.println(exc);
      return false;		
    }
    return true;
  }	

  public boolean writeFile() {
    PrintWriter out;

    try {
      out = new PrintWriter(new FileWriter(file));

      out.println(urlField.getText());	
      out.println(driverField.getText());	
      out.close();
      return true;
    }	
    catch(Exception exc) {
      MessageManager.error(frame, exc.getMessage());
      System.out.println(exc);
      return false;		
    }
  }	


  boolean checkFile(File file) {
    PrintWriter out;

    // Asks before creating a missing file, then writes a default URL and driver line.
    if (!file.exists()) {
      Object[] options = {"Yes", "No"};
      int answer = JOptionPane.showOptionDialog(frame, 
						"No server.cfg file, Do you want to create new file?", " Confirmation ",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, 
						null, options, options[1]);
      if (answer != JOptionPane.YES_OPTION) {
	MessageManager.info(frame, " Cancelled!");
	return false;	
      }		
      try {
	file.getParentFile().mkdirs();
	file.createNewFile();

	out = new PrintWriter(new FileWriter(file));
	out.println("jdbc:odbc://localhost:3306//");
	out.println("org.gjt.mm.mysql.Driver");
	out.close();
      }
      catch(IOException exc) {
	MessageManager.error(frame, exc.getMessage());					
	System.out.println(exc);
      }
    }
    // true even if creating or writing the default file failed, so the read that follows may fail.
    return true;

  }

}//end class
