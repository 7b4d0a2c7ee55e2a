/*
 * Login window that gathers a user name, password and database name, opens a JDBC connection and
 * then starts either a map control panel or an administration control panel. main creates the
 * panel, copies command-line options into its public fields and calls setup. setup first runs
 * configuration, which reads or creates localsystem.cfg under the user's talvaro directory and
 * builds the server URL from serverOfDBMS and hostOfDBMS, then lays out the form. A button press
 * copies the form into the fields, connect opens con, the chosen panel receives the connection and
 * settings, and saveProperties4admin writes admin.props and then t_connect.props. Fields set from
 * options must be in place before setup runs.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StreamTokenizer;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class TalvaroMain
    extends JPanel
    implements ActionListener
{
        
    /**
     * Connection opened by connect and handed to whichever control panel is started; a failed
     * attempt leaves it unchanged.
     */
    public Connection con;
    JFrame aFrame = new JFrame();
    ConfigureDialog cDialog;
    JLabel usernameLabel = new JLabel("User    Name :");    
    JLabel passwordLabel = new JLabel("PassWord     :");
    JLabel databaseLabel = new JLabel("DataBase Name:");
    JPanel identifyPanel = new JPanel(),actionPanel = new JPanel(), messagePanel=new JPanel();
    JTextField usernameField = new JTextField("",20);
    JPasswordField passwordField = new JPasswordField("",20);
    JTextField databaseField = new JTextField("highland", 20);
    JButton startTalvaroButton = new JButton("Start"),
        administrationButton = new JButton("Administration"),
        quitButton = new JButton("  Quit  ");
    /**
     * username, password and database are prefilled by main from -u, -p and -d and copied into the
     * form during setup; each Start or Administration press replaces them with the form's
     * contents.
     */
    public String username;
    public char[] password; 
    /**
     * jdbcDriver, hostOfDBMS and serverOfDBMS feed connect and the URL built in configuration;
     * main can override them with -r, -h and -s.
     */
    public String jdbcDriver,
        hostOfDBMS, serverOfDBMS, database;
    /**
     * When -m or -l sets these before setup, configuration keeps them instead of deriving them
     * from the working directory.
     */
    public String urlMap, urlHelp;
    String urlDBServer;
    File file;
    /**
     * Holds <user.home>/talvaro; set by configuration and passed on to the control panels. Being
     * static, it is shared by every instance.
     */
    static String userHomeDirectory;
    static String LOCAL_SYSTEM_CONFIG = "localsystem.cfg";
    static String TALVARO_DIR_NAME = new String("talvaro");
    String urlTalvaroHome;
    /**
     * urlBuffer and url are rebuilt from urlDBServer on every connect call; both are static and
     * shared.
     */
    static StringBuffer urlBuffer;
    static String url;
    /**
     * Values read from localsystem.cfg by configuration; dbGUI is later passed to the
     * administration panel.
     */
    String dbGUI,merit,espr,GISpackage;
    
    /**
     * Sets MySQL defaults. The urlDBServer set here, which includes a port, is replaced when setup
     * runs configuration, and that rebuilt URL has no port.
     */
    public TalvaroMain(){
	jdbcDriver = new String("org.gjt.mm.mysql.Driver");
        hostOfDBMS = new String("localhost");
        serverOfDBMS = new String("mysql");
        urlDBServer =  new String("jdbc:mysql://localhost:3306/");
    }

    /**
     * Runs configuration at once; a later setup call runs it a second time with the same fields.
     */
    public TalvaroMain(String serverOfDBMS, String hostOfDBMS){
        jdbcDriver = new String("org.gjt.mm.mysql.Driver");
        this.hostOfDBMS = hostOfDBMS;
	    this.serverOfDBMS = serverOfDBMS;
        configuration();
    }	

    /**
     * Creates <user.home>/talvaro/config and /tmp if they are absent, then loads localsystem.cfg,
     * writing a default file when it cannot be read. It copies the four settings into fields,
     * fills urlMap and urlHelp unless they are already set, and rebuilds urlDBServer.
     */
    public void configuration(){
        urlTalvaroHome = 
          new String ("file:///"+System.getProperty("user.dir"));

	try{
	    userHomeDirectory = new String(System.getProperty("user.home")+"/"+TALVARO_DIR_NAME);
	}
	catch (SecurityException se){
	    MessageManager.error(this, se.getMessage());
	}

        // <user home>/talvaro/config
        File configDir = new File(userHomeDirectory + "/config");
  	    // mkdirs also creates the talvaro directory itself on a first run.
  	    if((!configDir.exists())) configDir.mkdirs();
                     
	    //create temp sub directory
        File tmp = new File(userHomeDirectory + "/tmp"); 
        if((!tmp.exists())) tmp.mkdirs();


	    Properties systemProperties = new Properties();
        try{
             // Any failure to open or parse the file, including a missing file, goes to the catch,
             // which falls back to built-in defaults.
             FileInputStream in = new FileInputStream(configDir + File.separator + LOCAL_SYSTEM_CONFIG);
             systemProperties.load(in);
             in.close();
            }
        catch(Exception e){

            // The defaults go into the in-memory properties first, so this run uses them even if
            // writing the file below fails.
            systemProperties.put("espr", "/usr/esru/esp-r/bin/esp-r");
            systemProperties.put("merit", "merit");
            systemProperties.put("GISpackage", "arcview");
            systemProperties.put("dbGUI", "");


            try{        
                File infile = new File(configDir + File.separator + LOCAL_SYSTEM_CONFIG);
                infile.createNewFile();
                // The same defaults are written as key=value lines so the next run can load them.
                // In "merit =merit", Properties.load skips the space before the separator, so the
                // key is merit.
                PrintWriter out = new PrintWriter(new FileWriter(infile));

                out.println("dbGUI=");
                out.println("espr=/usr/esru/esp-r/bin/esp-r");
                out.println("merit =merit");
                out.println("GISpackage =arcview");
                out.close();
            }
            catch(IOException ioe){
                MessageManager.error( ioe.getMessage());
	            System.out.println(ioe);
            }
        }

        // getProperty returns null for any key missing from an existing file, and the matching
        // field then stays null.
        dbGUI = systemProperties.getProperty("dbGUI");
        GISpackage = systemProperties.getProperty("GISpackage");
        espr = systemProperties.getProperty("espr");
        merit = systemProperties.getProperty("merit");
        System.out.println ("dbGUI = " + dbGUI);
        System.out.println ("GISpackage = " + GISpackage);
        System.out.println ("espr = " + espr);
        System.out.println ("merit = " + merit);
            
	    System.out.println(" home directory : " +userHomeDirectory);   
	    if(urlMap==null)urlMap = new String (urlTalvaroHome + "/maps/"+"index.html");
	    if(urlHelp==null)urlHelp = new String (urlTalvaroHome + "/help");
	    urlDBServer = new String(
	    "jdbc:" + serverOfDBMS + ":" +
        "" + "//" + hostOfDBMS + "/");
    }

    /**
     * Call this once, before the window is shown. It runs configuration, then adds the panels,
     * button listeners and key listeners, so a second call would add all of them again.
     */
    public void setup(){
  
	configuration();
	try{
	UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
	}
	catch(Exception e){
	MessageManager.error(this,e.getMessage());
	}
        passwordField.setEchoChar('*');

	startTalvaroButton.setSelected(true);
	identifyPanel.setLayout(new GridLayout(3,2));
	identifyPanel.add(usernameLabel);
	identifyPanel.add(usernameField);
	identifyPanel.add(passwordLabel);
	identifyPanel.add(passwordField);
	identifyPanel.add(databaseLabel);
	identifyPanel.add(databaseField);
	// Values from the command line replace the form's defaults, so -d overrides the preset
	// database name.
	if(database!=null) databaseField.setText(database);
	if(username!=null) usernameField.setText(username);
	if(password!=null) passwordField.setText(new String(password));

	actionPanel.setLayout(new BoxLayout(actionPanel,BoxLayout.X_AXIS));
	actionPanel.add(startTalvaroButton);
	actionPanel.add(administrationButton);
	actionPanel.add(quitButton);

	// A grid of zero rows and one column stacks the form above the buttons, each taking half the
	// height.
	setLayout(new GridLayout(0,1));
	add(identifyPanel);
	add(actionPanel);

	// This panel handles all three buttons; actionPerformed tells them apart by their labels.
	quitButton.addActionListener(this);
	startTalvaroButton.addActionListener(this);
	administrationButton.addActionListener(this);

	// Enter or Down moves focus from the user name to the password, and from there to the database
	// field; Up moves back.
	usernameField.addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
		    int key = e.getKeyCode();
		    if ((key == KeyEvent.VK_ENTER) || (key == KeyEvent.VK_DOWN)){
		    passwordField.requestFocus();
		    }
		}
	    });

	passwordField.addKeyListener(new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
		    int key = e.getKeyCode();
		    if ((key == KeyEvent.VK_ENTER) || (key == KeyEvent.VK_DOWN)){
            databaseField.requestFocus();

		    }else if(key == KeyEvent.VK_UP){
			    usernameField.requestFocus();
		    }
		}
	    });
       
    }

    /**
     * Reads the form and, only if connect succeeds, shows the map control panel 20 pixels right of
     * and below this panel, then saves the admin and connect properties. On failure, connect has
     * already shown the error.
     */
    public void runUserMode(){
	username = usernameField.getText();
	password = passwordField.getPassword();
	database = databaseField.getText();
	if(connect()){
	
	    JOptionPane.showMessageDialog
            (this,"DataBase Connection Established !",
                 "Information",
                 JOptionPane.INFORMATION_MESSAGE);

	    // The panel's fields are all filled before mp.setup() runs; the password is handed over as
	    // a String.
	    MainControlPanel_Map mp=new MainControlPanel_Map(con,database);
	    // getLocationOnScreen requires this panel to be showing, which holds once one of its
	    // buttons has been pressed.
	    Point p = getLocationOnScreen();
	    mp.userHomeDirectory = userHomeDirectory;
	    mp.urlMap = urlMap;
	    mp.urlHelp = urlHelp;
        mp.hostOfDBMS = hostOfDBMS;
        mp.username = username;
        mp.password = new String(password);
	    mp.setup();
	    mp.setLocation((int)p.getX()+20,(int)p.getY()+20);
	    mp.setSize(550,540);
	    mp.setVisible(true);
	
        saveProperties4admin();
        
	}	
    }

/**
 * Same flow as runUserMode but with the administration panel, which also receives dbGUI and
 * urlTalvaroHome and is placed 30 pixels lower at the same left edge.
 */
public void runAdministrationMode()
    {
	    username = usernameField.getText();
	    password = passwordField.getPassword();
	    database = databaseField.getText();

	    if(connect())
        {
	        JOptionPane.showMessageDialog
                (this,"DataBase Connection Established !",
                     "Information",
                     JOptionPane.INFORMATION_MESSAGE);

              MainControlPanel mp=new MainControlPanel(con,database);
            Point p = getLocationOnScreen();
            mp.userHomeDirectory = userHomeDirectory;
            mp.urlMap = urlMap;
            mp.urlHelp = urlHelp;
            mp.DBGUI = dbGUI;
            mp.urlTalvaroHome = urlTalvaroHome;
            mp.hostOfDBMS = hostOfDBMS;
            mp.username = username;
            mp.password = new String(password);
            mp.setLocation((int)p.getX(),(int)p.getY()+30);	
            mp.setup();
            mp.setSize(540,500);
            mp.setVisible(true);

            saveProperties4admin();
	    }
        
    }
    

    /**
     * Dispatches on the button label. "Start" and "Administration" open a mode; any other command,
     * here only the Quit button's padded label, ends the program.
     */
    public void actionPerformed(ActionEvent e)
    {
        
        if (e.getActionCommand().equals("Start"))
        {
            runUserMode();
        }
        else if (e.getActionCommand().equals("Administration"))
        {
            runAdministrationMode();
        }	
        else
        {
            System.exit(0);
        }	
    }

    /**
     * Loads the driver class named by jdbcDriver and opens con at urlDBServer. Each failure shows
     * an error dialog and returns false, leaving con as it was.
     */
    public boolean connect(){
        urlBuffer = new StringBuffer(urlDBServer);
        url = new String(urlBuffer);
        try
        {
            // Loading the class lets the driver register itself with DriverManager; a missing
            // class or a failed construction stops here.
            Class.forName(jdbcDriver).newInstance();
        }
        catch (Exception e)
        {
               JOptionPane.showMessageDialog
                (this," Database driver not Found: \n"+e.getMessage(),
                     "Driver error",
                     JOptionPane.ERROR_MESSAGE);

            return false;
        }

        try
        	   {
                // Both callers fill password from the form before calling connect, so it is never
                // null here.
                String pass = new String(password);
                // ODBC URLs are opened with empty credentials; every other URL uses the form's
                // user name and password.
                if(url.startsWith("jdbc:odbc")){
                    con = DriverManager.getConnection(url, "", "");
                }else{
    		        con = DriverManager.getConnection(url, username, pass);
                }
        	   }
        catch (SQLException se) {
            String message =  new String("Connection error: "+url+"\n "+ se.getMessage());
            se.printStackTrace();
            JOptionPane.showMessageDialog(this, message, "Connection error", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }
            
    /**
     * Reads a settings file with a StreamTokenizer. Returns false only when checkFile declines to
     * create a missing file, and true after scanning to end of file.
     */
    private boolean readCfgFile(File inputFile) throws IOException
    {
        if(!checkFile(inputFile))
        {	
            return false;
        }
        
        BufferedReader inReader = new BufferedReader(new FileReader(inputFile));
        StreamTokenizer stk = new StreamTokenizer(inReader);
        // Line ends become tokens, # starts a comment, underscores count as word characters and
        // single quotes delimit strings.
        stk.eolIsSignificant(true);
        stk.commentChar('#');
        stk.wordChars('_','_');
        stk.quoteChar('\'');
    
        String tempString;
        boolean runOn=true;
        while (runOn)
        {
            int token = stk.nextToken();
            switch (token)
            {
                case StreamTokenizer.TT_WORD: 
                          tempString=stk.sval;
                          if (tempString.toLowerCase().equals("dbGUI"))
                          {
                            // Two tokens are read after a matched key and the word of the second
                            // is kept, which fits the form key = value.
                            token = stk.nextToken();
                            token = stk.nextToken() ;
                            dbGUI = new String (stk.sval);
                            System.out.println("dbGUI"+dbGUI);
                           }
                          else if (tempString.toLowerCase().equals("GISpackage"))
                          {
                            token = stk.nextToken();
                            token = stk.nextToken() ;
                          }
                          else if (tempString.toLowerCase().equals("espr"))
                          {
                            token = stk.nextToken();
                            token = stk.nextToken() ;
                          }
                          break;
                case StreamTokenizer.TT_EOF:  runOn = false;
                                             break;
            }
        }
        inReader.close();
	    return true;
    }

    /**
     * Returns true when the file exists. Otherwise it asks, with No as the default; Yes writes
     * four space-separated defaults and returns true even if the write failed, while No shows a
     * note and returns false.
     */
    boolean checkFile(File infile)
    {
	    if(!infile.exists()){

		    Object[] options = {"Yes", "No"};
		    int option = JOptionPane.showOptionDialog
                (aFrame, "No localsystem.cfg file, Do you want to create new file?",
			 " Confirmation ", JOptionPane.YES_NO_OPTION,
			 JOptionPane.QUESTION_MESSAGE,
			 null, options, options[1]);
		    if(option == JOptionPane.YES_OPTION){
		    try{        
		    infile.createNewFile();
		    PrintWriter out = new PrintWriter(new FileWriter(infile));

            out.println("dbGUI  nill");
            out.println("espr  esp-r");
            out.println("merit nill");
            out.println("GISpackage nill");

		    out.close();
		    }
		    catch(IOException e){
		   	MessageManager.error( e.getMessage());
	            System.out.println(e);
		    }
		    return true;
		    }
		    else{
		    MessageManager.info(" Cancelled!");
		    return false;
		    }
	    }
        return true;

    }

    /**
     * Loads admin.props from the directory in the admin.work system property, or from the home
     * directory when that is unset, and falls back to defaults when loading fails. It then always
     * overwrites host, user and usePassword with the current login, rewrites the file and passes
     * the merged set to saveConnectProperties.
     */
    public void saveProperties4admin() {
        Properties props = new Properties();
        try {
            String system = System.getProperty("admin.work");
            if (system==null) {
                system = System.getProperty("user.home");
            }
            FileInputStream in = new FileInputStream(system + File.separator + "admin.props");
            props.load(in);
            in.close();
        } catch (Exception e) { // defaults
            System.out.println("h "+hostOfDBMS+" u "+username+"d "+database);
 
            props.put("host",hostOfDBMS);
            props.put("user",username);
            System.out.println("h "+hostOfDBMS+"u "+username+"d "+database);
             props.put("width","600"); 
            props.put("heigth","400");  

            // The default mysqladmin path depends on whether os.name starts with Windows.
            String OS = new String(System.getProperty("os.name"));
            if(!OS.startsWith("Windows")){
		        props.put("mysqladmin", "/usr/esru/talvaro/mysql/bin/mysqladmin");
            }else{
                System.out.println("OS :"+OS);
		        props.put("mysqladmin", "c:\\entrak\\mysql\\bin\\mysqladmin");
            }
            props.put("usePassword", "yes");  
            props.put("JDBCdriver", jdbcDriver);
            props.put("JDBCurl", "jdbc:mysql:/");
            props.put("DatabasePort", "3306");
            props.put("RDBMS", serverOfDBMS);
            props.put("Look-n-Feel","default");            

        }
            // These run on both paths, so the saved file always reflects the latest login.
            props.put("host",hostOfDBMS);
            props.put("user",username);
            props.put("usePassword", "yes");       


        try {
            String system = System.getProperty("admin.work");
            if (system==null) {
                system = System.getProperty("user.home");
            }
            File outfile = new File(system + File.separator + "admin.props");
            if(!outfile.exists()){
                try{        

       		        outfile.createNewFile();
                } catch(IOException e) {
                MessageManager.error( e.getMessage());
                System.out.println(e);
                }
            }
            // The file is deleted before the stream reopens the same path, so store writes a fresh
            // file.
            outfile.delete();
            FileOutputStream out = new FileOutputStream(system + File.separator + "admin.props");
            props.store(out,"Properties for Admin");
            out.flush();
            out.close();
        } catch (Exception e) {
            System.out.println("Error saving admin.props :"+e);
        }

        // Called even when saving admin.props failed, using the properties held in memory.
        saveConnectProperties(props);
    }

    /**
     * Copies four connection keys from preferences, plus DebugMode set to off, into
     * t_connect.props in the same directory as admin.props. All four keys must be present, because
     * Properties rejects a null value with a NullPointerException that this method does not catch.
     */
    private void saveConnectProperties(Properties preferences) {
        Properties connectPreferences = new Properties();

        connectPreferences.put("JDBCdriver", preferences.getProperty("JDBCdriver"));
        connectPreferences.put("JDBCurl", preferences.getProperty("JDBCurl"));
        connectPreferences.put("DatabasePort", preferences.getProperty("DatabasePort"));
        connectPreferences.put("usePassword", preferences.getProperty("usePassword"));
        connectPreferences.put("DebugMode", "off");

        try {
            String system = System.getProperty("admin.work");
            if (system==null) {
                system = System.getProperty("user.home");
            }

            File outfile = new File(system + File.separator + "t_connect.props");

            if(!outfile.exists()){
                try{        
		            outfile.createNewFile();
               } catch(IOException e) {
                    MessageManager.error( e.getMessage());
                    System.out.println(e);
                }
            }
            outfile.delete();
            FileOutputStream out = new FileOutputStream(system + File.separator + "t_connect.props");
            connectPreferences.store(out,"Properties for t_connect");
            out.flush();
            out.close();
        } catch (Exception e) {
            System.out.println("Error saving t_connect.props :"+e);
        }
    }

    /**
     * Builds the login panel with MySQL defaults, applies the command-line options, then runs
     * setup so configuration sees them before the window appears; closing the window exits the
     * program.
     */
    public static void main(String args[]) {

        TalvaroMain talvaroMain = new TalvaroMain();
        JFrame frame = new JFrame("Talvaro : Connect Server");
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {System.exit(0);}
        });

        // command line parameters
        try{
            // Each recognised flag consumes the next argument; for example, "-h db1 -d test" sets
            // host db1 and database test. Unknown arguments are skipped.
            for(int i=0; i<args.length; i++){
                if(args[i].equalsIgnoreCase("-h")){
                    talvaroMain.hostOfDBMS = args[++i];	
                    System.out.println("host "+talvaroMain.hostOfDBMS);
                }else if(args[i].equalsIgnoreCase("-d")){
                    talvaroMain.database  = args[++i];
                }else if(args[i].equalsIgnoreCase("-m")){
                    talvaroMain.urlMap = args[++i];
                }else if(args[i].equalsIgnoreCase("-u")){
                    talvaroMain.username  = args[++i];
                }else if(args[i].equalsIgnoreCase("-p")){
                    talvaroMain.password  = args[++i].toCharArray();
                }else if(args[i].equalsIgnoreCase("-l")){
                    talvaroMain.urlHelp = args[++i];
                } else if(args[i].equalsIgnoreCase("-s")){
                    talvaroMain.serverOfDBMS = args[++i];
                } else if(args[i].equalsIgnoreCase("-r")){
                    talvaroMain.jdbcDriver = args[++i];
                }
            }

        }catch(Exception ex){
            // Reached when a flag is given last with no value; options parsed before it are kept
            // and any after it are ignored.
            System.out.println(" Input error \n"+
		        "Usage: -h hostname \n"+
		        "       -d databaseName\n "+
		        "       -m url map ");
        }
        System.out.println("urlMap :"+ talvaroMain.urlMap);
        // Runs after option parsing so the server URL and the form's prefill reflect the options.
        talvaroMain.setup();

        frame.getContentPane().add(talvaroMain,BorderLayout.CENTER);
        frame.setLocation(20,40);
        frame.setSize(new Dimension(280,170));
        frame.setVisible(true);

    }

}
