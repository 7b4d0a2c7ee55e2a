/*
 * Loads and saves a list of named scopes, each stored as two lines: a name line followed by a
 * content line. The pairs live in the parallel vectors scope_name_v and scope_content_v, which
 * readScopeFile or readScopeFileWC fill and writeScopeFile writes back sorted. Those methods use a
 * local file or a URL depending only on whether url is null, so the constructor or the setters
 * must settle url and file first. The Swing frame is the parent of every dialog and, after setup,
 * also a small window for typing a new location.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ScopeFileManager implements ActionListener {
  /**
   * Location as given or as trimmed by tailorUrlName; the Ok button of the setup window replaces
   * it with the typed text.
   */
  String url_name;  
  URL url;
  File file;
  JFrame frame= new JFrame("Scope File Manager");
  String icon_file= new String("images/middle.gif");
  String help_url="help/help.html#UrlScope";
  /**
   * Parallel vectors: index i of each holds the name and content of one scope, so an entry added
   * to one needs its partner in the other, as main does.
   */
  Vector scope_name_v = new Vector();
  Vector scope_content_v = new Vector();
  private JButton ok, cancel;
  private OneRowPane url_in;
  private final int WIDTH=400, HEIGHT=140;
  
  /**
   * The scope file default.scope in the working directory; main relies on this path.
   */
  public ScopeFileManager() {
      url_name="default.scope";
      file=new File(url_name);
    }  

    // constructor
  public ScopeFileManager(String url_input) {
    // Only the ftp: and http: prefixes pick the URL branch; every other string, including a path
    // stripped of file: by tailorUrlName, becomes a File. On a malformed URL the error is shown
    // and both url and file stay null.
    url_name=tailorUrlName(new StringBuffer(url_input));
    if (url_name.startsWith("ftp:")||
        url_name.startsWith("http:")) {
      try {
        url= new URL(url_name);
      }
      catch (Exception e) {
        JOptionPane.showMessageDialog(frame, e.getMessage(), "IO error",JOptionPane.ERROR_MESSAGE);
        System.out.println(e);}
    }
    else {
      file= new File(url_name);
    }
  }// end constructor 
  
    public boolean readScopeFile() {
      BufferedReader br=null;
      String line= new String();
      int count=0;
      try {
        // A null url means local mode: checkFile may create the file with a default entry, or
        // return false if the user declines.
        if (url==null) {
          if (!checkFile(file))
            return false;
          br =   new BufferedReader(new FileReader(file));
        }
        else {
          br = new BufferedReader(new InputStreamReader((url.openConnection()).getInputStream()));
        }
        // Each pass takes a name line and then the line after it as that scope's content; the
        // first line of zero or one character ends the read, so a blank line marks the end of the
        // data. Entries are appended, so a second call adds to what is already held.
        while( (line=br.readLine())!=null) {
          if (line.length()>1) {
            scope_name_v.add(line);
            line=br.readLine();
            scope_content_v.add(line);
            count++;
          }
          else
            break;
        }
        br.close();
      }
      catch (IOException e) {
        JOptionPane.showMessageDialog(frame, e.getMessage(), "IO error",JOptionPane.ERROR_MESSAGE);
        System.out.println(e);
        // Closes the reader if it was opened before the failure; a close error here is ignored
        // because false is returned anyway.
        try { if (br!=null) br.close(); } catch (IOException ce) {}
        return false;}
      // A file whose first line is blank, or an empty stream, yields no entries and counts as a
      // failure.
      if (scope_name_v.isEmpty()) {
          String mesg= new String (" Something wrong in Scope file. please check the file");
          JOptionPane.showMessageDialog(frame, mesg, "IO error",JOptionPane.ERROR_MESSAGE);
          return  false;
      }      
      System.out.println("\n read completed " + count );
      return true;
    }
  
    /**
     * Same read as readScopeFile, but a missing file is created without asking, and every problem
     * is printed to standard output instead of shown in a dialog.
     */
    public boolean readScopeFileWC() {
      BufferedReader br=null;
      String line= new String();
      int count=0;
      try {
        if (url==null) {
          if (!checkFileWC(file))
            return false;
          br =   new BufferedReader(new FileReader(file));
        }
        else {
          br = new BufferedReader(new InputStreamReader((url.openConnection()).getInputStream()));
        }
        while( (line=br.readLine())!=null) {
          if (line.length()>1) {
            scope_name_v.add(line);
            line=br.readLine();
            scope_content_v.add(line);
            count++;
          }
          else
            break;
        }
        br.close();
      }
      catch (IOException e) {
        System.out.println(e);
        try { if (br!=null) br.close(); } catch (IOException ce) {}
        return false;}
      if (scope_name_v.isEmpty()) {
          String mesg= new String (" Something wrong in Scope file. please check the file");
          System.out.println(mesg);
          return  false;
      }
      System.out.println("\n read completed " + count );
      return true;
    }
    
    // write information into ScopeFile Formatting
    // sort by the scope name
    public boolean writeScopeFile() {
        PrintWriter pr;
        // Sorting happens before the target is opened, so the entries written are a snapshot of
        // both vectors at this point.
        String[] sorted_array= sortScopeSet();
        try {
            if ( url==null) {
              pr=new PrintWriter(new FileWriter(file));
            }
            else {
              // For a URL target the entries go through the connection's output stream;
              // setDoOutput must be set before getOutputStream is called.
              URLConnection connection= url.openConnection();
              connection.setDoOutput(true);
              pr=  new PrintWriter(connection.getOutputStream());
              
            }
            
            // Each element is name, newline, content, so println yields the same two-line layout
            // that readScopeFile parses.
            for ( int i=0; i<sorted_array.length; i++)
                pr.println(sorted_array[i]);
            pr.close();
        }//end try 
        catch (Exception e) {
            JOptionPane.showMessageDialog(frame, e.getMessage(), "IO error",JOptionPane.ERROR_MESSAGE);
            System.out.println(e);
            return false;
        }
        System.out.println("\n completed writing " + sorted_array.length);
        return true;
    }

    // check the scope file whether or not the file exist
    // if not, create the file with default scope name and content
    boolean checkFile(File file) {
    // The dialog's default button is No; any answer except Yes, including closing the dialog,
    // cancels and returns false.
    if (!file.exists()) {
   String[] options = {"Yes", "No"};
      int answer=JOptionPane.showOptionDialog(frame,
                                   "No scope file, Do you want to create new file?",
                                   " Confirmation ",
                                   JOptionPane.YES_NO_OPTION,
                                   JOptionPane.QUESTION_MESSAGE,
                                   null,
                                   options,
                                   options[1]);
      if (answer!= JOptionPane.YES_OPTION){
          infoMessage(frame, " Process cancelled !");
        return false;
      }
      try {
        file.createNewFile();// if not found, create the file
        // Writes one default pair, a name line then a content line, so the read that follows finds
        // one scope. If this throws, the error is shown and true is still returned, leaving the
        // following read to meet the problem itself.
        PrintWriter pr =  new PrintWriter(new FileWriter(file));
        pr.println("Demand All ");
        pr.println(" ( building.ref_ref like '%' ) and( building.origin_data ='DR' ) ");
        pr.close();
      }
      catch (IOException e) {
        JOptionPane.showMessageDialog(frame, e.getMessage(), "IO error",JOptionPane.ERROR_MESSAGE);
        System.out.println(e);
      }
    }
    return true;
  }
  
  // same as checkFile, but without dialogs: the file is always created
  boolean checkFileWC(File file) {
    if (!file.exists()) {
      int answer=JOptionPane.YES_OPTION;
      if (answer!= JOptionPane.YES_OPTION){
          infoMessage(frame, " Process cancelled !");
        return false;
      }
      try {
        file.createNewFile();
        PrintWriter pr =  new PrintWriter(new FileWriter(file));
        pr.println("Demand All ");
        pr.println(" ( building.ref_ref like '%' ) and( building.origin_data ='DR' ) ");
        pr.close();
      }
      catch (IOException e) {
        System.out.println(e);
      }
    }
    return true;
  }
    
	// fixing url input to get appropriate value
	private String tailorUrlName(StringBuffer url_str) {
		// A file: prefix is cut by dropping the first three characters and then every character
		// before the first slash. Example: file:/data/x.scope becomes e:/data/x.scope and then
		// /data/x.scope; other strings pass through unchanged.
		if (url_str.toString().startsWith("file:")) {
			url_str= url_str.delete(0, 3);
			while (url_str.charAt(0) !='/') {// for "file" type where full path starts with
                                                  // directory  
				url_str=url_str.deleteCharAt(0);
			}
		}
		return  url_str.toString();     
	}

    // convert scope name and its content to string array and sort it
    // the sort will automatically sort alpha-numerically
    public String[] sortScopeSet() {
        // Joins each name with its content by a newline, so the sort orders entries by name and,
        // for equal names, by content. Comparison is by character code, so names Zeta and Alpha
        // come out Alpha first, and uppercase sorts before lowercase.
        String[] this_scope= new String[scope_name_v.size()];
        for ( int i=0; i<scope_name_v.size(); i++)
            this_scope[i]= new String(scope_name_v.get(i) + "\n" +
                                      scope_content_v.get(i));
        // Arrays.asList is backed by this_scope, so Collections.sort reorders that array in place
        // before it is copied out.
        List this_list= Arrays.asList(this_scope);
        Collections.sort(this_list);
        return (String [])this_list.toArray(new String[0]);
    }// end sortScope

    public void setScopeUrl( String  new_url) {
        // If the string is malformed, the error is shown and the previous url is kept.
        try {
            url= new URL(new_url);
        }
        catch (MalformedURLException e) {
            JOptionPane.showMessageDialog(frame, e.getMessage(), "IO error",JOptionPane.ERROR_MESSAGE);
            System.out.println(e);
        }
        
    }
    public String getUrlName() {
      return url_name;
    }

    public String getScopeUrlString() { 
        return  url.toString();  }

    /**
     * Passing null sends later reads and writes back to the file field.
     */
    public void setScopeUrl(URL  url_new) { 
        url=url_new; 
    }
    public URL getScopeUrl() { return  url;  }
    public void setScopeFile(File  file_new) { file=file_new; }
    public File getScopeFile() { return  file;  }
    
  /**
   * Builds and shows a non-modal entry window; the method returns at once, and the typed value
   * reaches url_name only when Ok is pressed.
   */
  public void setup() { 
 
    ok=new JButton("Ok");
    ok.setActionCommand("Ok");
    ok.addActionListener(this);
    cancel=new JButton("Cancel");
    cancel.setActionCommand("Cancel");
    cancel.addActionListener(this);
    JPanel buttonRow = new JPanel() ;
    buttonRow.setLayout(new GridLayout(1,2,0,0));
    buttonRow.add(ok);
    buttonRow.add(cancel);

      // create the row for entering the url or path
    String item="Url or Path:";
    url_in=new OneRowPane(frame,item, icon_file, help_url);

    Container contentPane=frame.getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add("Center",url_in);
    contentPane.add("South",buttonRow);
    frame.pack();
    frame.setSize(WIDTH, HEIGHT);
    frame.setVisible(true);
  }
  public void actionPerformed(ActionEvent evt) {
    if (evt.getActionCommand().equals("Ok")) {
      // Only url_name is updated; url and file keep their old values until the setters change
      // them, so reads and writes still use the previous location.
      url_name=url_in.itemField.getText();
      frame.setVisible(false);
    }
    else if (evt.getActionCommand().equals("Cancel")) {
      frame.setVisible(false);
    } 
  }
  	public void infoMessage(Component parent, String message) {
		JOptionPane.showMessageDialog(parent, message,
					"Information",JOptionPane.INFORMATION_MESSAGE);
	}

	public void errorMessage(Component parent, String message) {
		JOptionPane.showMessageDialog(parent, message,
					"Error",JOptionPane.ERROR_MESSAGE);
	}
    /**
     * Reads default.scope, creating it on request, appends one entry to both vectors and writes
     * the whole set back sorted. The write is attempted even if the read returned false.
     */
    public  static void main(String args[]) {
       
        // part of reading code
        ScopeFileManager warehouse= new ScopeFileManager();
        warehouse.readScopeFile();
 
        // part of writing code 
        warehouse.scope_name_v.add(new String("this is data added "));
        warehouse.scope_content_v.add(new String("this is content added"));
        warehouse.writeScopeFile();
    }     

}
